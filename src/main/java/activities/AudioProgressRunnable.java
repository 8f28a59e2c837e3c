/*
 * Polls the shared MediaPlayer on the activity's Handler. Each run moves the seek bar to the
 * current position. While the player is playing and still short of the duration, it also shows the
 * elapsed time and reschedules itself 500 ms later. Otherwise it removes its pending callbacks,
 * which ends the loop.
 */
package activities;

import com.solberix.utils.CommonUtils;

class AudioProgressRunnable implements Runnable {

    final AudioPlayClickListener parent;

    AudioProgressRunnable(AudioPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.mediaPlayer != null) {
            parent.progressBar.setProgress(parent.activity.mediaPlayer.getCurrentPosition());
            if (parent.activity.mediaPlayer.isPlaying() && parent.activity.mediaPlayer.getCurrentPosition() < parent.duration) {
                parent.timeView.setText(CommonUtils.convertTimeStampToDurationTime(parent.activity.mediaPlayer.getCurrentPosition()));
                parent.activity.audioHandler.postDelayed(this, 500);
            }
            else {
                parent.activity.audioHandler.removeCallbacks(parent.activity.audioProgressRunnable);
            }
        }
    }
}
