package activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

import java.util.Timer;

class TypingTextWatcher implements TextWatcher {
    final CCSingleChatActivity activity;
    Timer stopTimer;

    TypingTextWatcher(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * With file transfer on, send replaces media only while the input has text. Otherwise send is
     * always shown and media hidden (INVISIBLE, space kept).
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((Boolean) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.FEATURE, SettingSubType.FILE_TRANSFER_ENABLED))) {
            if (this.activity.messageInput.getText().toString().length() > 0) {
                this.activity.showSendButton();
            } else {
                this.activity.showMediaButton();
            }
        } else {
            this.activity.sendButton.setVisibility(View.VISIBLE);
            this.activity.mediaButton.setVisibility(View.INVISIBLE);
        }
    }

    public void afterTextChanged(Editable s) {
        // Report typing once, then report it stopped after a delay
        if (this.activity.typingStopped) {
            this.activity.typingStopped = false;
            this.activity.cometChat.isTyping(true, CCSingleChatActivity.buddy.cometid, new TypingStartCallback(this));
        }
        // Every edit cancels the earlier stop task and schedules a new one 3000 ms later, so the
        // stop report follows the last edit by about 3 s.
        if (stopTimer != null) {
            stopTimer.cancel();
        }
        stopTimer = new Timer();
        stopTimer.schedule(new TypingStopTask(this), 3000);
    }
}
