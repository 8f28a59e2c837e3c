/*
 * Progress loop that the adapter's playAudio posts once and stores as audioProgressRunnable. Each
 * run reads the shared player's position and, while playback continues, posts itself again.
 * GroupAudioCompletionListener clears the same adapter fields, and playAudio does too before a new
 * clip, so only the latest loop keeps running.
 */
package adapters;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

/**
 * Runnable that mirrors the playback position onto the seek bar and time label, rescheduling
 * itself on the adapter's handler.
 */
class GroupAudioProgressUpdater implements Runnable {

	final int duration;
	final SeekBar seekBar;
	final TextView timeView;
	final MediaPlayer player;
	final GroupMessageAdapter adapter;

	GroupAudioProgressUpdater(GroupMessageAdapter adapter, MediaPlayer player, SeekBar seekBar, int duration, TextView timeView) {
		this.adapter = adapter;
		this.player = player;
		this.seekBar = seekBar;
		this.duration = duration;
		this.timeView = timeView;
	}

	@Override
	public void run() {
		int currentPosition = this.player.getCurrentPosition();
		// The bar is set on every pass, including the last, so it shows the final position before
		// polling stops.
		this.seekBar.setProgress(currentPosition);
		// Keep polling every 250 ms while the clip is still playing
		if (this.player.isPlaying() && currentPosition < this.duration) {
			// The label shows the elapsed position, not the time left; the completion listener
			// later puts the full length back.
			this.timeView.setText(CommonUtils.convertTimeStampToDurationTime(this.player.getCurrentPosition()));
			this.adapter.handler.postDelayed(this, 250L);
		} else {
			// Once playback stops or reaches the duration, the tracked runnable is cancelled and
			// cleared, which ends the loop.
			this.adapter.handler.removeCallbacks(this.adapter.audioProgressRunnable);
			this.adapter.audioProgressRunnable = null;
		}

	}
}
