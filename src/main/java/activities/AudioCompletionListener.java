/*
 * Resets the voice-note player when playback reaches its end. The play icon comes back, progress
 * polling stops, the shared MediaPlayer is stopped, the activity's playing flag clears and the
 * seek bar returns to zero.
 */
package activities;

import android.media.MediaPlayer;

import cometchat.solberix.com.readyui.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayClickListener parent;

    AudioCompletionListener(AudioPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        parent.playButton.setBackgroundResource(R.drawable.ic_play_arrow);
        // Removing the posted progress runnable first keeps it from moving the seek bar again
        // after it is reset below.
        parent.activity.audioHandler.removeCallbacks(parent.activity.audioProgressRunnable);
        mediaPlayer.stop();
        parent.activity.isAudioPlaying = false;
        parent.progressBar.setProgress(0);
    }
}
