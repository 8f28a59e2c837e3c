/*
 * Dialog button handler that sends an audio file shared into the group chat: it resolves the
 * intent's AudioUri extra to a file path and passes that path to sendAudioFile.
 */
package activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solberix.factories.LocalStorageFactory;
import com.solberix.utils.Logger;

import java.io.File;

class ShareAudioClickListener implements DialogInterface.OnClickListener {

    final CCGroupChatActivity activity;

    final Intent intent;

    /*package*/ ShareAudioClickListener(final CCGroupChatActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String audioPath;
        // The intent must carry an AudioUri string extra; the path is resolved through
        // LocalStorageFactory first.
        Uri shareAudioUri = Uri.parse(intent.getStringExtra("AudioUri"));
        Logger.error(CCGroupChatActivity.TAG, "ACTION_SEND shareAudioUri : " + shareAudioUri);
        audioPath = LocalStorageFactory.getFilePathFromIntent(activity.getApplicationContext(), shareAudioUri);
        Logger.error(CCGroupChatActivity.TAG, "ACTION_SEND filepath : " + audioPath);

        if (audioPath == null) {
            audioPath = shareAudioUri.toString().replace("file://", "").replace("%20", " ");
        }

        Logger.error(CCGroupChatActivity.TAG, "ACTION_SEND audioPath : " + audioPath);
        Logger.error(CCGroupChatActivity.TAG, "ACTION_SEND audioPath File(audioPath).exists() : " + new File(audioPath).exists());

        activity.sendAudioFile(audioPath);
    }

}
