/*
 * Timer task that the typing watcher schedules about 3 s after the last edit. It marks typing as
 * stopped on the chat activity, so the next edit reports typing again, and tells the server the
 * user stopped typing.
 */
package activities;

import java.util.TimerTask;

class TypingStopTask extends TimerTask {
    final TypingTextWatcher watcher;

    TypingStopTask(TypingTextWatcher typingTextWatcher) {
        this.watcher = typingTextWatcher;
    }

    /**
     * Runs on the Timer's own background thread, not the UI thread.
     */
    public void run() {
        this.watcher.activity.typingStopped = true;
        this.watcher.activity.cometChat.isTyping(false, CCSingleChatActivity.buddy.cometid, new TypingStopCallback(this));
    }
}
