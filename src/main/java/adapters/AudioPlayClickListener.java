/*
 * Handles a tap on an audio note's play button. If the tapped message is the one the adapter marks
 * as playing, playback stops and the player is reloaded with the same url, so the row can show the
 * clip's full length again. Any other message is handed to the adapter's playAudio together with
 * this row's views.
 */
package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

	class AudioPlayClickListener implements View.OnClickListener {
		final OneOnOneMessageAdapter adapter;
		final String audioUrl;
		final long messageId;
		final OneOnOneMessageViewHolder viewHolder;
		final ImageView playIcon;
		final TextView durationText;
		final SeekBar seekBar;

		AudioPlayClickListener(OneOnOneMessageAdapter adapter, String audioUrl, long messageId, OneOnOneMessageViewHolder viewHolder, ImageView playIcon, TextView durationText, SeekBar seekBar) {
			this.adapter = adapter;
			this.audioUrl = audioUrl;
			this.messageId = messageId;
			this.viewHolder = viewHolder;
			this.playIcon = playIcon;
			this.durationText = durationText;
			this.seekBar = seekBar;
		}

		@Override
		public void onClick(View v) {
			// A null or empty url makes the tap do nothing.
			if (!TextUtils.isEmpty(audioUrl)) {

				try {
					if (messageId == adapter.currentMessageId) {
						adapter.currentAudioUrl = "";
						adapter.currentMessageId = 0L;
						adapter.mediaPlayer.stop();
						adapter.mediaPlayer.reset();
						adapter.setBtnColor(viewHolder.viewType, playIcon, true);
						// prepare() is synchronous, so getDuration below reads the reloaded clip;
						// if loading throws, the error is printed and the duration is still read.
						try {
							adapter.mediaPlayer.setDataSource(audioUrl);
							adapter.mediaPlayer.prepare();
						} catch (Exception e) {
							e.printStackTrace();
						}
						int duration = adapter.mediaPlayer.getDuration();
						durationText.setText(CommonUtils.convertTimeStampToDurationTime(duration));
						// The seek bar's maximum is the clip length in the same units as
						// getCurrentPosition, so progress and max stay comparable.
						seekBar.setMax(duration);
						seekBar.setProgress(adapter.mediaPlayer.getCurrentPosition());

					} else {
						adapter.playAudio(audioUrl, messageId, playIcon, adapter.mediaPlayer, viewHolder.viewType, durationText, seekBar);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
