/*
 * Runnable that, when run, resets the activity's isFlagSet field to false.
 */
package activities;

class ClearFlagRunnable implements Runnable {

    final CometChatActivity activity;

    ClearFlagRunnable(CometChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isFlagSet = false;
    }
}
