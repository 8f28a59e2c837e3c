/*
 * Toggles playback of one voice note in the single chat screen through the activity's shared
 * MediaPlayer, playing flag, audio file path and Handler. Starting resets and synchronously
 * prepares the player. It then posts an AudioProgressRunnable to poll the position and attaches an
 * AudioCompletionListener to restore the idle UI. Both helpers reach back into this listener's
 * button, seek bar, duration and time label. Stopping flips the flag and icon, and stops the
 * player only if it is still running.
 */
package activities;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

class AudioPlayClickListener implements View.OnClickListener {

    final CCSingleChatActivity activity;
    final ImageView playButton;
    final SeekBar progressBar;
    /**
     * This is the upper bound that AudioProgressRunnable compares the player's current position
     * against; polling ends once the position reaches it.
     */
    final int duration;
    final TextView timeView;

    AudioPlayClickListener(CCSingleChatActivity activity, ImageView playButton, SeekBar progressBar, int duration, TextView timeView) {
        this.activity = activity;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.duration = duration;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAudioPlaying) {
            activity.isAudioPlaying = false;
            playButton.setBackgroundResource(R.drawable.ic_play_arrow);
            if (activity.mediaPlayer.isPlaying()) {
                try {
                    activity.mediaPlayer.stop();
                    progressBar.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            activity.isAudioPlaying = true;
            playButton.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, Color.BLACK));
            playButton.setBackgroundResource(R.drawable.ic_pause);
            try {
                // reset() returns the player to its idle state, so setDataSource is accepted even
                // after an earlier stop or completion. prepare() blocks until the source is ready.
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setDataSource(activity.audioFilePath);
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
                // A fresh runnable is stored on the activity so that both the progress loop and
                // the completion listener can remove exactly this instance from the Handler.
                activity.audioProgressRunnable = new AudioProgressRunnable(this);
                activity.audioHandler.postDelayed(activity.audioProgressRunnable, 100L);
                activity.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
