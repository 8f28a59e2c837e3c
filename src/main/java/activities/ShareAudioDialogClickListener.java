/*
 * Sends an audio file shared into the app once the user confirms in a dialog. It reads the URI
 * string from the intent's "AudioUri" extra and resolves it to a file path through
 * LocalStorageFactory. It then passes the path to the single chat activity's sendAudioFile.
 */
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

    ShareAudioDialogClickListener(CCSingleChatActivity activity, Intent intent) {
        this.activity = activity;
        this.shareIntent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        String audioPath;
        Uri shareAudioUri = Uri.parse(this.shareIntent.getStringExtra("AudioUri"));
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND shareAudioUri : " + shareAudioUri);
        audioPath = LocalStorageFactory.getFilePathFromIntent(this.activity.getApplicationContext(), shareAudioUri);
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND filepath : " + audioPath);
        // Fall back to the raw file URI when no path could be resolved
        if (audioPath == null) {
            audioPath = shareAudioUri.toString().replace("file://", "").replace("%20", " ");
        }
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND audioPath : " + audioPath);
        // File existence is only logged: sendAudioFile is called whether or not the file exists.
        Logger.error(CCSingleChatActivity.TAG, "ACTION_SEND audioPath File(audioPath).exists() : " + new File(audioPath).exists());
        this.activity.sendAudioFile(audioPath);
    }
}
