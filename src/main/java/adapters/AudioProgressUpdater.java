/*
 * Moves an audio note's seek bar and elapsed-time label along with playback by re-posting itself
 * on the adapter's handler every 250 ms.
 */
package adapters;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

	class AudioProgressUpdater implements Runnable {
		final OneOnOneMessageAdapter adapter;
		final MediaPlayer mediaPlayer;
		final SeekBar seekBar;
		final int duration;
		final TextView timeText;

		AudioProgressUpdater(OneOnOneMessageAdapter adapter, MediaPlayer mediaPlayer, SeekBar seekBar, int duration, TextView timeText) {
			this.adapter = adapter;
			this.mediaPlayer = mediaPlayer;
			this.seekBar = seekBar;
			this.duration = duration;
			this.timeText = timeText;
		}

		@Override
		public void run() {
			int currentPosition = mediaPlayer.getCurrentPosition();
			seekBar.setProgress(currentPosition);
			// The loop stops once the player pauses or reaches the duration captured at start; it
			// then removes the adapter's registered runnable and clears the field so a new one can
			// be stored.
			if (mediaPlayer.isPlaying() && currentPosition < duration) {
				timeText.setText(CommonUtils.convertTimeStampToDurationTime(mediaPlayer.getCurrentPosition()));
				adapter.handler.postDelayed(this, 250);
			} else {
				adapter.handler.removeCallbacks(adapter.progressRunnable);
				adapter.progressRunnable = null;
			}

		}
	}
