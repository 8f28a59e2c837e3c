package activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solberix.factories.LocalStorageFactory;
import com.solberix.utils.Logger;

import java.io.File;

class ShareAudioDialogClickListener implements DialogInterface.OnClickListener {
    final CCSingleChatActivity activity;
    final Intent shareIntent;

    ShareAudioDialogClickListener(CCSingleChatActivity cCSingleChatActivity, Intent intent) {
        this.activity = cCSingleChatActivity;
        this.shareIntent = intent;
    }

    /**
     * Expects the share intent to carry the audio location as an "AudioUri" string extra.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        String filePathFromIntent;
        Uri parse = Uri.parse(this.shareIntent.getStringExtra("AudioUri"));
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND shareAudioUri : " + parse);
        filePathFromIntent = LocalStorageFactory.getFilePathFromIntent(this.activity.getApplicationContext(), parse);
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND filepath : " + filePathFromIntent);
        // Fall back to the raw file URI when no path could be resolved
        if (filePathFromIntent == null) {
            filePathFromIntent = parse.toString().replace("file://", "").replace("%20", " ");
        }
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND audioPath : " + filePathFromIntent);
        // File existence is only logged. The path is sent even when no file is there.
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND audioPath File(audioPath).exists() : " + new File(filePathFromIntent).exists());
        this.activity.sendAudioFile(filePathFromIntent);
    }
}
