/*
 * Binds a one-on-one chat's cursor to date headers and to message rows whose layout depends on the
 * sender. Each row shows text, a sticker, an image, a video or an audio note, and an own message
 * also gets a pending or tick indicator. Image, video and audio taps go to small listener classes
 * that receive this adapter. Audio notes share one MediaPlayer and Handler, and currentMessageId
 * marks the note that is playing so rebound rows show the right icon; release tears both down.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberix.utils.CommonUtils;
import com.solberix.utils.Logger;
import com.solberix.utils.SessionData;

import java.text.DateFormat;
import java.util.Date;

import cometchat.solberix.com.readyui.R;

/**
 * The one-on-one messages of loader 1's Cursor, oldest first, with a date row before each new day.
 * View types: 1 mine, 0 the contact's, 2 date.
 */
public class OneOnOneMessageAdapter extends MessageCursorAdapter {

    /**
     * The field is static, so every instance inflates layouts and loads images with the context of
     * the last adapter constructed.
     */
    static Context context;
    static String TAG = "OneOnOneMessageAdapter";

    String currentAudioUrl = "";
    /**
     * 0 means no note is playing; the field starts at 0 and playAudio sets it.
     */
    long currentMessageId;
    Handler handler = new Handler();
    Runnable progressRunnable;
    MediaPlayer mediaPlayer = new MediaPlayer();
    final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    public OneOnOneMessageAdapter(Context context) {
        OneOnOneMessageAdapter.context = context;
    }

    /** Stops audio playback when the chat closes. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public int getItemViewType(int position) {
        int row = rows.get(position);
        if (row < 0) {
            return 2;
        }
        cursor.moveToPosition(row);
        return getLong("from") == SessionData.getInstance().getId() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 2) {
            return new DateViewHolder(inflater.inflate(R.layout.cc_message_date, parent, false));
        }
        int layout = viewType == 1 ? R.layout.cc_single_message_right : R.layout.cc_single_message_left;
        return new OneOnOneMessageViewHolder(inflater.inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = rows.get(position);
        if (row < 0) {
            // A header entry -r - 1 takes its day from message r, the one it comes before; e.g. -5
            // reads cursor row 4.
            cursor.moveToPosition(-row - 1);
            ((DateViewHolder) holder).dateText.setText(dayFormat.format(new Date(getLong("sentTimestamp"))));
            return;
        }
        cursor.moveToPosition(row);
        OneOnOneMessageViewHolder h = (OneOnOneMessageViewHolder) holder;
        String type = getString("type");
        String message = getString("message");
        long messageId = getLong("_id");
        boolean mine = h.viewType == 1;
        h.timestampText.setText(timeFormat.format(new Date(getLong("sentTimestamp"))));
        if (mine) {
            // messageStatus 0 marks a message not yet sent, which shows the pending icon in place
            // of the tick; messagetick sets the tick drawable's level.
            boolean pending = getLong("messageStatus") == 0;
            h.pendingIcon.setVisibility(pending ? View.VISIBLE : View.GONE);
            h.messageTick.setVisibility(pending ? View.GONE : View.VISIBLE);
            h.messageTick.setImageLevel((int) getLong("messagetick"));
        }
        boolean image = "image".equals(type);
        // A received or uploaded image has a url; an own image keeps its local file path.
        boolean remote = message != null && message.startsWith("http");
        show(h.messageText, "text".equals(type));
        show(h.smileyMessage, "sticker".equals(type));
        show(h.imageMessage, image && remote);
        show(h.customImageMessage, image && !remote);
        show(h.videoProgress, image);
        show(h.videoMessage, "video".equals(type));
        show(h.videoPlayButton, "video".equals(type));
        show(h.audioNoteContainer, "audio".equals(type));
        // Both labels get the message on every bind, even when hidden, so a recycled row never
        // keeps another message's text.
        h.messageText.setText(message);
        h.smileyMessage.setText(message);
        if (image) {
            ImageView target = remote ? h.imageMessage : h.customImageMessage;
            // Glide loads either a URL or a local path into whichever image view is visible; the
            // listener receives this holder.
            Glide.with(context).load(message).listener(new ImageLoadRequestListener(this, h)).into(target);
            if (remote) {
                // Four tap handlers cover own or received, remote or local images; each receives
                // the shared cursor at bind time.
                target.setOnClickListener(mine ? new ImagePreviewClickListener(this, cursor, message)
                        : new ImageMessageClickListener(this, message, cursor));
            } else {
                target.setOnClickListener(mine ? new ImagePreviewFallbackClickListener(this, cursor, message)
                        : new ImageSourceClickListener(this, message, cursor));
            }
        } else if ("video".equals(type)) {
            h.videoPlayButton.setOnClickListener(new VideoOpenClickListener(this, message));
            h.videoMessage.setOnClickListener(new VideoOpenFallbackClickListener(this, message));
        } else if ("audio".equals(type)) {
            // Comparing with currentMessageId lets a rebound row show pause only for the note that
            // is playing. Every other audio row is reset to an empty bar and zero time.
            boolean playing = messageId == currentMessageId;
            setBtnColor(h.viewType, h.playIcon, !playing);
            if (!playing) {
                h.seekBar.setProgress(0);
                h.timeText.setText(CommonUtils.convertTimeStampToDurationTime(0));
            }
            h.playIcon.setOnClickListener(new AudioPlayClickListener(this, message, messageId, h, h.playIcon, h.timeText, h.seekBar));
        }
    }

    static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The play (true) or pause icon of an audio note. */
    void setBtnColor(int viewType, ImageView button, boolean play) {
        // The icon is set as the background, chosen by play alone.
        button.setBackgroundResource(play ? R.drawable.ic_play_arrow : R.drawable.ic_pause);
    }

    /** Plays the note of messageId from url on the shared player, stopping another that plays. */
    void playAudio(String url, long messageId, ImageView playIcon, MediaPlayer player, int viewType, TextView timeText, SeekBar seekBar) {
        // Read before currentMessageId changes. If a note was already playing, all rows are
        // rebound afterwards so the old row loses its pause icon.
        boolean otherPlaying = currentMessageId != 0;
        handler.removeCallbacks(progressRunnable);
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.error(TAG, "playAudio: " + e);
            return;
        }
        currentAudioUrl = url;
        currentMessageId = messageId;
        if (otherPlaying) {
            notifyDataSetChanged();
        }
        setBtnColor(viewType, playIcon, false);
        // Duration and progress are set after start, and the first progress update runs 250 ms
        // later; e.g. a 4000 ms note gives a bar maximum of 4000.
        int duration = player.getDuration();
        seekBar.setMax(duration);
        progressRunnable = new AudioProgressUpdater(this, player, seekBar, duration, timeText);
        handler.postDelayed(progressRunnable, 250);
        player.setOnCompletionListener(new AudioCompletionListener(this, viewType, playIcon, timeText, duration, seekBar));
    }
}
