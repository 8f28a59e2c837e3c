/*
 * Binds a group chat's cursor to three kinds of RecyclerView row: date headers taken from the
 * parent's rows list, status lines for messages of type "status", and message bubbles whose
 * content depends on the message type. A bubble shows text with an optional colour and clickable
 * join/open words, an image loaded by Glide, a video thumbnail, or an audio note. Audio is shared
 * across rows through one MediaPlayer, one Handler and the playingAudioUrl/playingMessageId pair,
 * which the audio listeners read and reset. This way only one note plays, and only its row shows
 * the pause icon.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberix.utils.SessionData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cometchat.solberix.com.readyui.R;

/**
 * The group's messages from loader 1's cursor, with a date row before the first message of each day.
 */
public class GroupMessageAdapter extends MessageCursorAdapter {

    static final String TAG = "GroupMessageAdapter";
    private static final int MESSAGE = 0, STATUS = 1, DATE = 2;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());

    final Activity activity;
    final String groupId;
    /**
     * These two fields identify the note now playing; an empty URL with id 0 means none.
     */
    String playingAudioUrl = "";
    Long playingMessageId = 0L;
    final Handler handler = new Handler();
    Runnable audioProgressRunnable;
    final MediaPlayer mediaPlayer = new MediaPlayer();

    public GroupMessageAdapter(Activity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative entry is a date header. For any other entry the cursor is moved to read the
        // message type, which leaves the shared cursor on this row.
        int row = rows.get(position);
        if (row < 0) {
            return DATE;
        }
        cursor.moveToPosition(row);
        return "status".equals(getString("type")) ? STATUS : MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == DATE) {
            return new DateViewHolder(inflater.inflate(R.layout.cc_message_date, parent, false));
        }
        if (viewType == STATUS) {
            return new GroupStatusHolder(inflater.inflate(R.layout.cc_group_status_item, parent, false));
        }
        return new ChatMessageHolder(inflater.inflate(R.layout.cc_group_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int row = rows.get(position);
        // A date row reads the message it comes before: entry -3 maps to cursor row 2, whose
        // timestamp gives the header's day.
        cursor.moveToPosition(row < 0 ? -row - 1 : row);
        Date sent = new Date(getLong("sentTimestamp"));
        String message = getString("message");
        if (viewHolder instanceof DateViewHolder) {
            ((DateViewHolder) viewHolder).dateText.setText(dayFormat.format(sent));
            return;
        }
        if (viewHolder instanceof GroupStatusHolder) {
            ((GroupStatusHolder) viewHolder).groupStatus.setText(message);
            return;
        }
        ChatMessageHolder holder = (ChatMessageHolder) viewHolder;
        // Saved so the audio listeners can later pass the row's position to setBtnColor.
        holder.position = position;
        long from = getLong("from");
        long id = getLong("_id");
        // An own message is found by comparing the sender id with the session user. This drives
        // the alignment, the bubble colour and whether the sender's name shows.
        boolean mine = from == SessionData.getInstance().getId();
        String type = getString("type");
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundColor(mine ? 0xFFBBDEFB : 0xFFEEEEEE);
        holder.senderName.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.senderName.setText(getString("fromName"));
        holder.timestamp.setText(TIME.format(sent));
        // A recycled holder may still carry an earlier image request and click listener. Clearing
        // both first stops an old image or tap target from carrying over into a row of another
        // type.
        Glide.clear(holder.imageMessage);
        holder.imageMessage.setOnClickListener(null);
        holder.imageMessage.setVisibility("image".equals(type) || "video".equals(type) ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility("image".equals(type) ? View.VISIBLE : View.GONE);
        holder.audioContainer.setVisibility("audio".equals(type) ? View.VISIBLE : View.GONE);
        holder.messageText.setVisibility(View.GONE);
        if ("image".equals(type)) {
            Glide.with(activity).load(message).listener(new ImageLoadListener(this, holder)).into(holder.imageMessage);
            // a pending upload, my sent image and another member's image each have their own listener
            if (getLong("messageStatus") == 0) {
                holder.imageMessage.setOnClickListener(new ImagePreviewSimpleClickListener(this, message, cursor));
            } else if (mine) {
                holder.imageMessage.setOnClickListener(new GroupImagePreviewClickListener(this, message, cursor));
            } else {
                holder.imageMessage.setOnClickListener(new ImagePreviewLoggingClickListener(this, message, cursor));
            }
        } else if ("video".equals(type)) {
            holder.imageMessage.setImageResource(R.drawable.ic_play_arrow);
            holder.imageMessage.setOnClickListener(new VideoPlayClickListener(this, message));
        } else if ("audio".equals(type)) {
            // The icon shows play unless this row's id matches the note now playing, so a row
            // scrolled back into view during playback keeps its pause icon.
            setBtnColor(position, holder.playButton, id != playingMessageId);
            holder.playButton.setOnClickListener(new GroupAudioPlayClickListener(this, message, id, holder,
                    holder.playButton, holder.audioTime, holder.seekBar));
        } else {
            holder.messageText.setVisibility(View.VISIBLE);
            String color = getString("textColor");
            // A missing textColor falls back to dark grey; otherwise the stored string goes
            // through Color.parseColor, e.g. "#FF0000" gives red.
            holder.messageText.setTextColor(color == null ? Color.DKGRAY : Color.parseColor(color));
            holder.messageText.setText(withLinks(type, message, getString("fromName"), from));
            holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Calls, broadcasts, screenshares and documents get a clickable word; other text stays as it is. */
    private CharSequence withLinks(String type, String message, String name, long from) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // For these types the message body goes to the span and is not shown. The visible text is
        // a localised sentence built from the sender's name.
        if ("video_conference".equals(type) || "audio_conference".equals(type)) {
            text.append(activity.getString(R.string.cc_group_call_msg, name));
            link(text, R.string.cc_group_join, new GroupCallJoinSpan(this, message, "video_conference".equals(type)));
        } else if ("avbroadcast".equals(type)) {
            text.append(activity.getString(R.string.cc_group_broadcast_msg, name));
            link(text, R.string.cc_group_join, new GroupCallBroadcastSpan(this, message));
        } else if ("screenshare".equals(type)) {
            text.append(activity.getString(R.string.cc_group_screen_msg, name));
            link(text, R.string.cc_group_join, new ScreenshareJoinSpan(this, message, from));
            link(text, R.string.cc_group_open, new ScreenshareLinkSpan(this, message));
        } else if ("writeboard".equals(type)) {
            text.append(activity.getString(R.string.cc_group_doc_msg, name));
            link(text, R.string.cc_group_open, new WebsiteLinkSpan(this, message));
        } else {
            return message;
        }
        return text;
    }

    private void link(SpannableStringBuilder text, int word, Object span) {
        // The span covers only the appended word. After the space, start is the builder length,
        // e.g. 20, and a 4-letter word then spans 20 to 24. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from joining the span.
        int start = text.append(' ').length();
        text.append(activity.getString(word));
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Play or pause icon, tinted by the side of the row. */
    void setBtnColor(int position, ImageView button, boolean showPlay) {
        button.setImageResource(showPlay ? R.drawable.ic_play_arrow : R.drawable.ic_pause);
        // This moves the shared cursor to the row being tinted, so a caller that reads columns
        // afterwards must move the cursor back first.
        cursor.moveToPosition(rows.get(position));
        button.setColorFilter(getLong("from") == SessionData.getInstance().getId() ? Color.BLUE : Color.DKGRAY);
    }

    void playAudio(String url, long messageId, ImageView button, MediaPlayer player, int position, TextView timeView,
                   SeekBar seekBar) {
        try {
            // Any earlier progress loop is cancelled first, so two runnables do not update bars at
            // the same time.
            handler.removeCallbacks(audioProgressRunnable);
            // Resetting first lets the same player take any clip, whatever state it was left in.
            player.reset();
            player.setDataSource(url);
            // prepare() blocks until the source is ready. If it or any earlier step throws, the
            // playing state below stays unchanged.
            player.prepare();
            int duration = player.getDuration();
            // The completion listener gets the duration measured here, so it can restore the
            // full-length label when the clip ends.
            player.setOnCompletionListener(new GroupAudioCompletionListener(this, position, button, timeView, duration, seekBar));
            player.start();
            playingAudioUrl = url;
            playingMessageId = messageId;
            setBtnColor(position, button, false);
            seekBar.setMax(duration);
            audioProgressRunnable = new GroupAudioProgressUpdater(this, player, seekBar, duration, timeView);
            handler.post(audioProgressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every named permission is granted, and stops at the first that is
     * not; with no arguments it returns true.
     */
    static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
