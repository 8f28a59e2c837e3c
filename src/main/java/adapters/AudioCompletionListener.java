/*
 * Resets one audio-note row when its clip finishes playing. It clears the adapter's record of the
 * playing message, puts the play button back in its idle colour and stops the progress callback.
 * It then shows the clip's full length with the seek bar back at zero.
 */
package adapters;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

	class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
		final OneOnOneMessageAdapter adapter;
		final int viewType;
		final ImageView playButton;
		final TextView durationText;
		final int duration;
		final SeekBar seekBar;

		AudioCompletionListener(OneOnOneMessageAdapter adapter, int viewType, ImageView playButton, TextView durationText, int duration, SeekBar seekBar) {
			this.adapter = adapter;
			this.viewType = viewType;
			this.playButton = playButton;
			this.durationText = durationText;
			this.duration = duration;
			this.seekBar = seekBar;
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			adapter.currentAudioUrl = "";
			adapter.currentMessageId = 0L;
			adapter.setBtnColor(viewType, playButton, true);
			// The pending runnable is removed before the field is nulled, so the 250 ms progress
			// loop cannot move the seek bar after this reset.
			adapter.handler.removeCallbacks(adapter.progressRunnable);
			adapter.progressRunnable = null;
			mediaPlayer.stop();
			durationText.setText(CommonUtils.convertTimeStampToDurationTime(duration));
			seekBar.setProgress(0);
		}
	}
