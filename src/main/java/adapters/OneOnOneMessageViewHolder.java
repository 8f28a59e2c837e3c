/*
 * Holds the views of a one-on-one chat message row and colours its bubble by direction. The
 * constructor looks up each view by the layout ids of either the sent layout (view type 1) or the
 * received layout. It then paints the bubble and its arrow: primary colour with white text for
 * sent rows, and light grey with grey text for received rows. The primary colour is read from
 * CometChat's UI settings through the adapter's static context, once per holder, so that context
 * must be set before any holder is built.
 */
package adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solberix.custom.EmojiTextView;
import com.solberix.custom.RoundedImageView;
import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

class OneOnOneMessageViewHolder extends RecyclerView.ViewHolder {

    EmojiTextView messageText;
    TextView timestampText;
    ImageView imageMessage;
    ImageView videoMessage;
    ImageView videoPlayButton;
    RelativeLayout messageContainer;
    RelativeLayout avChatContainer;
    TextView avChatTimeStamp;
    TextView avChatMessage;
    View arrowView;
    ProgressBar videoProgress;
    RoundedImageView userAvatar;
    ImageView messageTick;
    ImageView customImageMessage;
    RelativeLayout audioNoteContainer;
    ImageView playIcon;
    /**
     * Row's view type as passed at creation; the audio listeners pass it to the adapter's
     * setBtnColor.
     */
    int viewType;
    EmojiTextView smileyMessage;
    /**
     * Field initializers run before the constructor body, so this instance and primaryColor are
     * ready by the time the bubble is painted.
     */
    CometChat cometChat = CometChat.getInstance(OneOnOneMessageAdapter.context);
    /**
     * The setting is unboxed from Integer; a null or non-Integer value makes construction throw.
     */
    int primaryColor = (Integer) cometChat.getCCSetting(new CCSettingMapper(
            SettingType.UI_SETTINGS, SettingSubType.COLOR_PRIMARY));
    TextView timeText;
    SeekBar seekBar;
    /**
     * Assigned only for sent rows; it stays null in received rows.
     */
    ImageView pendingIcon;

    /**
     * Sent text is white on the primary colour; received rows use lightBubbleColor for the bubble
     * and arrow and greyTextColor for the text.
     */
    int rightTextColor = Color.WHITE;

    int lightBubbleColor = Color.parseColor("#e6e9ed");
    int greyTextColor = Color.parseColor("#8e8e92");

    public OneOnOneMessageViewHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
        // view type 1 is a message sent by the current user
        if (viewType == 1) {
            // Each id must exist in the layout inflated for this view type; a missing id leaves
            // its field null, and the casts or colour calls below then fail.
            messageText = (EmojiTextView) view.findViewById(R.id.textViewOneOnOneMessageRight);
            timestampText = (TextView) view.findViewById(R.id.textViewOneOnOneTimestampRight);
            imageMessage = (ImageView) view.findViewById(R.id.imageViewOneOnOneImageMessageRight);
            videoMessage = (ImageView) view.findViewById(R.id.imageViewOneOnOneVideoMessageRight);
            videoPlayButton = (ImageView) view.findViewById(R.id.imageViewOneOnOneVideoMessageButton);
            messageContainer = (RelativeLayout) view.findViewById(R.id.linearLayoutParentOneOnOneMessageRightContainer);
            avChatContainer = (RelativeLayout) view.findViewById(R.id.relativeLayoutAVchatMessageContainer);
            avChatTimeStamp = (TextView) view.findViewById(R.id.textViewAVchatMessageTimeStamp);
            avChatMessage = (TextView) view.findViewById(R.id.textViewAVchatMessage);
            arrowView = view.findViewById(R.id.rightArrow);
            videoProgress = (ProgressBar) view.findViewById(R.id.progressWheelVideo);
            userAvatar = (RoundedImageView) view.findViewById(R.id.imageViewUserAvatar);
            messageTick = (ImageView) view.findViewById(R.id.imageviewMessageTick);
            customImageMessage = (ImageView) view.findViewById(R.id.customImageViewOneOnOneImageMessageRight);
            audioNoteContainer = (RelativeLayout) view.findViewById(R.id.relativeLayoutAudioNoteContainer);
            playIcon = (ImageView) view.findViewById(R.id.imageViewPlayIcon);
            smileyMessage = (EmojiTextView) view.findViewById(R.id.textViewOneOnOneMessageSmileyRight);
            timeText = (TextView) view.findViewById(R.id.textViewTime);
            seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
            pendingIcon = (ImageView) view.findViewById(R.id.img_message_pending);

            // The arrow's background must be a LayerDrawable whose layerItemRightArrow layer is a
            // RotateDrawable wrapping a GradientDrawable; otherwise these casts throw.
            LayerDrawable rightBubble = (LayerDrawable) arrowView.getBackground();
            RotateDrawable rotateDrawableRight =
                    (RotateDrawable) rightBubble.findDrawableByLayerId(R.id.layerItemRightArrow);
            GradientDrawable shapeDrawableRight = (GradientDrawable) rotateDrawableRight.getDrawable(); //rotate drawable is sitting on top of shape item
            shapeDrawableRight.setColor(primaryColor);

            // The container background must be a GradientDrawable; it takes the same primary
            // colour as the arrow, so the arrow matches the bubble.
            GradientDrawable bubbleDrawable = (GradientDrawable) messageContainer.getBackground();
            bubbleDrawable.setColor(primaryColor);

            // timeText is set to white as well, so it stays readable on the primary colour.
            messageText.setTextColor(rightTextColor);
            timeText.setTextColor(Color.WHITE);


        } else {
            // Received rows read left-hand ids for the text, image, video, container and smiley
            // views; the remaining lookups share their ids with sent rows.
            messageText = (EmojiTextView) view.findViewById(R.id.textViewOneToOneMessageLeft);
            timestampText = (TextView) view.findViewById(R.id.textViewOneOnOneTimestampLeft);
            imageMessage = (ImageView) view.findViewById(R.id.imageViewOneOnOneImageMessageLeft);
            videoMessage = (ImageView) view.findViewById(R.id.imageViewOneOnOneVideoMessageLeft);
            videoPlayButton = (ImageView) view.findViewById(R.id.imageViewOneOnOneVideoMessageButton);
            messageContainer = (RelativeLayout) view.findViewById(R.id.linearLayoutParentOneOnOneMessageLeftContainer);
            avChatContainer = (RelativeLayout) view.findViewById(R.id.relativeLayoutAVchatMessageContainer);
            avChatTimeStamp = (TextView) view.findViewById(R.id.textViewAVchatMessageTimeStamp);
            avChatMessage = (TextView) view.findViewById(R.id.textViewAVchatMessage);
            arrowView = view.findViewById(R.id.leftArrow);
            videoProgress = (ProgressBar) view.findViewById(R.id.progressWheelVideo);
            userAvatar = (RoundedImageView) view.findViewById(R.id.imageViewUserAvatar);
            messageTick = (ImageView) view.findViewById(R.id.imageviewMessageTick);
            customImageMessage = (ImageView) view.findViewById(R.id.customImageViewOneOnOneImageMessageLeft);
            smileyMessage = (EmojiTextView) view.findViewById(R.id.textViewOneOnOneMessageSmileyLeft);
            audioNoteContainer = (RelativeLayout) view.findViewById(R.id.relativeLayoutAudioNoteContainer);
            playIcon = (ImageView) view.findViewById(R.id.imageViewPlayIcon);
            timeText = (TextView) view.findViewById(R.id.textViewTime);
            seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
            // This is the left arrow's background, but its layer is still found under
            // layerItemRightArrow, so the left arrow drawable must define that id.
            LayerDrawable rightBubble = (LayerDrawable) arrowView.getBackground();

            RotateDrawable rotateDrawableLeft =
                    (RotateDrawable) rightBubble.findDrawableByLayerId(R.id.layerItemRightArrow);
            GradientDrawable shapeDrawableLeft = (GradientDrawable) rotateDrawableLeft.getDrawable(); //rotate drawable is sitting on top of shape item
            // Arrow and bubble share lightBubbleColor so the arrow matches the bubble.
            shapeDrawableLeft.setColor(lightBubbleColor);

            GradientDrawable bubbleDrawable = (GradientDrawable) messageContainer.getBackground();
            bubbleDrawable.setColor(lightBubbleColor);

            messageText.setTextColor(greyTextColor);
            timeText.setTextColor(greyTextColor);
        }
    }
}
