/*
 * Click handler that GroupMessageAdapter binds to each audio row's play button, holding the
 * message's URL and id plus the row's views. It compares its id with the adapter's
 * playingMessageId to choose between stopping the current clip in place and handing off to
 * playAudio. playAudio owns starting playback, the completion listener and progress polling. Every
 * row shares the adapter's one mediaPlayer.
 */
package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.utils.CommonUtils;

/**
 * Play/stop toggle for an audio message row; an empty URL makes the tap do nothing.
 */
class GroupAudioPlayClickListener implements View.OnClickListener {

	final ChatMessageHolder holder;
	final SeekBar seekBar;
	final String audioUrl;
	final TextView timeView;
	final ImageView playButton;

	final long messageId;
	final GroupMessageAdapter adapter;

	GroupAudioPlayClickListener(GroupMessageAdapter adapter, String audioUrl, long messageId, ChatMessageHolder holder, ImageView playButton, TextView timeView, SeekBar seekBar) {
		this.adapter = adapter;
		this.audioUrl = audioUrl;
		this.messageId = messageId;
		this.holder = holder;
		this.playButton = playButton;
		this.timeView = timeView;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View view) {
		// Any exception from the player or the views is printed and swallowed, so it never leaves
		// the click handler.
		try {
			if (!TextUtils.isEmpty(this.audioUrl)) {
				// Tapping the message that is currently playing stops it and rewinds the player
				if (this.messageId == this.adapter.playingMessageId.longValue()) {
					this.adapter.playingAudioUrl = "";
					// An id of 0 marks that no message is playing.
					this.adapter.playingMessageId = 0L;
					this.adapter.mediaPlayer.stop();
					// reset() returns the player to the idle state, which setDataSource requires
					// after stop().
					this.adapter.mediaPlayer.reset();
					// holder.position is the adapter position saved at bind time; setBtnColor uses
					// it to find the row's sender for the tint.
					this.adapter.setBtnColor(this.holder.position, this.playButton, true);

					try {
						// Re-preparing the same clip makes its duration and position readable, so
						// the row can show the full length and where the bar should sit.
						this.adapter.mediaPlayer.setDataSource(this.audioUrl);
						this.adapter.mediaPlayer.prepare();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The bar's maximum is the clip length in milliseconds, the same unit
					// getCurrentPosition and the progress updater use, so the thumb sits in
					// proportion.
					int duration = this.adapter.mediaPlayer.getDuration();
					this.timeView.setText(CommonUtils.convertTimeStampToDurationTime(duration));
					this.seekBar.setMax(duration);
					this.seekBar.setProgress(this.adapter.mediaPlayer.getCurrentPosition());
				} else {
					// Any other message starts through the adapter, which gets the row position
					// for button colouring.
					this.adapter.playAudio(this.audioUrl, this.messageId, this.playButton, this.adapter.mediaPlayer, this.holder.position, this.timeView, this.seekBar);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
