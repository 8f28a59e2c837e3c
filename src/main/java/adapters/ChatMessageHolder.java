/*
 * View holder for one group message row. The constructor looks up, once per inflated row, every
 * view that a text, image, video, audio or sticker message may use. Binding can then fill these
 * fields without calling findViewById again.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

/**
 * One group message row: text, image, video, audio or sticker, mine or another member's.
 */
class ChatMessageHolder extends RecyclerView.ViewHolder {

    int position;
    LinearLayout bubble;
    TextView senderName, messageText, timestamp, audioTime;
    ImageView imageMessage, playButton;
    ProgressBar progressBar;
    View audioContainer;
    SeekBar seekBar;

    ChatMessageHolder(View view) {
        super(view);
        bubble = (LinearLayout) view.findViewById(R.id.group_message_bubble);
        senderName = (TextView) view.findViewById(R.id.group_message_sender);
        messageText = (TextView) view.findViewById(R.id.group_message_text);
        timestamp = (TextView) view.findViewById(R.id.group_message_time);
        imageMessage = (ImageView) view.findViewById(R.id.group_message_image);
        progressBar = (ProgressBar) view.findViewById(R.id.group_message_progress);
        // The audio container, play button, seek bar and duration are held separately, so an audio
        // message can drive them together.
        audioContainer = view.findViewById(R.id.group_message_audio);
        playButton = (ImageView) view.findViewById(R.id.group_message_play);
        seekBar = (SeekBar) view.findViewById(R.id.group_message_seek);
        audioTime = (TextView) view.findViewById(R.id.group_message_duration);
    }
}
