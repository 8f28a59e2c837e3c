package activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

import java.util.Timer;

class TypingTextWatcher implements TextWatcher {
    final CCSingleChatActivity activity;
    Timer stopTimer;

    TypingTextWatcher(CCSingleChatActivity cCSingleChatActivity) {
        this.activity = cCSingleChatActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * With file transfer on, send replaces media only while the input has text. Otherwise send is
     * always shown and media hidden (4 = INVISIBLE, space kept).
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (((Boolean) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.FEATURE, SettingSubType.FILE_TRANSFER_ENABLED))).booleanValue()) {
            if (this.activity.messageInput.getText().toString().length() > 0) {
                this.activity.showSendButton();
            } else {
                this.activity.showMediaButton();
            }
        } else {
            this.activity.sendButton.setVisibility(0);
            this.activity.mediaButton.setVisibility(4);
        }
    }

    public void afterTextChanged(Editable editable) {
        // Report typing once, then report it stopped after a delay
        if (this.activity.typingStopped) {
            this.activity.typingStopped = false;
            this.activity.cometChat.isTyping(true, CCSingleChatActivity.buddy.cometid, new IsTypingCallback2(this));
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
