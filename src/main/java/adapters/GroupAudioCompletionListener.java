/*
 * Completion callback that the adapter's playAudio attaches to the shared player. It holds the
 * row's position, play button, time label and seek bar, plus the clip length measured at
 * preparation. When the clip ends it clears the adapter's playing-message state, restores the play
 * icon, and stops the progress polling that GroupAudioProgressUpdater keeps posting on the
 * adapter's handler.
 */
package adapters;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

/**
 * Resets the row and the adapter's playback state when a clip finishes.
 */
class GroupAudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final int position;
	final int duration;
	final SeekBar seekBar;
	final ImageView playButton;
	final TextView timeView;
	final GroupMessageAdapter adapter;

	GroupAudioCompletionListener(GroupMessageAdapter adapter, int position, ImageView playButton, TextView timeView, int duration, SeekBar seekBar) {
		this.adapter = adapter;
		this.position = position;
		this.playButton = playButton;
		this.timeView = timeView;
		this.duration = duration;
		this.seekBar = seekBar;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// With the URL cleared and the id at 0, no message counts as playing, so the next tap on
		// this row starts playback instead of stopping it.
		this.adapter.playingAudioUrl = "";
		this.adapter.playingMessageId = 0L;
		this.adapter.setBtnColor(this.position, this.playButton, true);
		// The tracked runnable is removed before the field is nulled, so a pending progress update
		// cannot move the bar after the reset below.
		this.adapter.handler.removeCallbacks(this.adapter.audioProgressRunnable);
		this.adapter.audioProgressRunnable = null;
		player.stop();
		// The label shows the full duration again and the bar returns to zero.
		this.timeView.setText(CommonUtils.convertTimeStampToDurationTime(this.duration));
		this.seekBar.setProgress(0);
	}
}
