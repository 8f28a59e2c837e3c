package activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solberix.Keyboards.adapter.StickerGridviewImageAdapter;
import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.factories.LocalStorageFactory;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.CommonUtils;
import com.solberix.utils.Logger;
import com.solberix.utils.SessionData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import adapters.OneOnOneMessageAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import models.Contact;
import models.DbCursorLoader;
import models.OneOnOneMessage;
import services.CCSubscribeService;

/**
 * The one-on-one chat with the contact of extra CONTACT_ID (long): messages through loader 1,
 * text, media, audio notes and stickers, typing state, history, and the chat menu.
 */
public class CCSingleChatActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    static final String TAG = "CCSingleChatActivity";
    static Contact contact;
    static Contact buddy;

    long buddyId;
    long contactId;
    SessionData currentUser;
    List<OneOnOneMessage> messageList;
    TextView typingStatusView;
    CometChat chatClient;
    CometChat cometChat;
    MediaPlayer mediaPlayer = new MediaPlayer();
    Handler audioHandler = new Handler();
    AudioProgressRunnable audioProgressRunnable;
    boolean isAudioPlaying;
    String audioFilePath;
    MediaRecorder recorder;
    long recordStart;
    RecyclerView messageRecyclerView;
    OneOnOneMessageAdapter adapter;
    int messageCount;
    SwipeRefreshLayout swipeRefreshLayout;
    StickerGridviewImageAdapter stickerAdapter;
    EditText messageInput;
    View sendButton;
    View mediaButton;
    View audioBar;
    volatile boolean typingStopped = true;
    ChatBroadcastReceiver receiver;
    PopupWindow chatMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_single_chat);
        chatClient = cometChat = CometChat.getInstance(this);
        currentUser = SessionData.getInstance();
        contactId = buddyId = getIntent().getLongExtra("CONTACT_ID", 0);
        contact = buddy = Contact.getContactDetails(contactId);
        setTitle(buddy.name);
        updateLastSeen();

        typingStatusView = (TextView) findViewById(R.id.cc_single_typing);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.cc_single_refresh);
        swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        findViewById(R.id.cc_single_older).setOnClickListener(new ChatActivityClickListener(this));
        findViewById(R.id.cc_single_menu).setOnClickListener(clicks);
        messageRecyclerView = (RecyclerView) findViewById(R.id.cc_single_messages);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OneOnOneMessageAdapter(this);
        messageRecyclerView.setAdapter(adapter);

        messageInput = (EditText) findViewById(R.id.cc_single_input);
        sendButton = findViewById(R.id.cc_single_send);
        mediaButton = findViewById(R.id.cc_single_media);
        if ((Boolean) cometChat.getCCSetting(new CCSettingMapper(SettingType.FEATURE, SettingSubType.FILE_TRANSFER_ENABLED))) {
            showMediaButton();
        } else {
            mediaButton.setVisibility(View.INVISIBLE);
        }
        messageInput.addTextChangedListener(new TypingTextWatcher(this));
        sendButton.setOnClickListener(clicks);
        mediaButton.setOnClickListener(clicks);
        findViewById(R.id.cc_single_sticker).setOnClickListener(clicks);
        stickerAdapter = new StickerGridviewImageAdapter(this, new StickerSelectListener(this));
        ((GridView) findViewById(R.id.cc_single_stickers)).setAdapter(stickerAdapter);
        audioBar = findViewById(R.id.cc_single_audio_bar);
        for (int id : new int[]{R.id.cc_single_record_stop, R.id.cc_single_audio_send, R.id.cc_single_audio_cancel}) {
            findViewById(id).setOnClickListener(clicks);
        }

        CommonUtils.watchKeyboard(findViewById(R.id.cc_single_root), new KeyboardVisibilityListener(this));

        receiver = new ChatBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(CCSubscribeService.ACTION_ONE_ON_ONE);
        CommonUtils.registerReceiver(this, receiver, filter);
        getSupportLoaderManager().initLoader(1, null, this);

        if (getIntent().hasExtra("AudioUri")) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.cc_single_share_audio, buddy.name))
                    .setPositiveButton(R.string.cc_single_send, new ShareAudioDialogClickListener(this, getIntent()))
                    .setNegativeButton(R.string.cc_single_cancel, null).show();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        stopRecording();
        audioHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        adapter.release();
        super.onDestroy();
    }

    /** Clicks of the screen's own buttons and of the chat menu's entries. */
    final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (chatMenu != null) {
                chatMenu.dismiss();
            }
            if (id == R.id.cc_single_send) {
                sendText();
            } else if (id == R.id.cc_single_media) {
                new AlertDialog.Builder(CCSingleChatActivity.this).setItems(R.array.cc_single_media_options, mediaChoice).show();
            } else if (id == R.id.cc_single_sticker) {
                View grid = findViewById(R.id.cc_single_stickers);
                grid.setVisibility(grid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (id == R.id.cc_single_record_stop) {
                stopRecording();
            } else if (id == R.id.cc_single_audio_send) {
                closeAudioBar();
                sendAudioFile(audioFilePath);
            } else if (id == R.id.cc_single_audio_cancel) {
                closeAudioBar();
            } else if (id == R.id.cc_single_menu) {
                showChatMenu(v);
            } else if (id == R.id.cc_single_menu_video || id == R.id.cc_single_menu_audio) {
                new ConfirmationDialog(CCSingleChatActivity.this, CCSingleChatActivity.this,
                        getString(R.string.cc_single_call_confirm, buddy.name), getString(R.string.cc_single_call),
                        id == R.id.cc_single_menu_video);
            } else if (id == R.id.cc_single_menu_broadcast) {
                chatClient.startAVBroadcast(buddy.cometid, new AvBroadcastCallback(CCSingleChatActivity.this));
            } else if (id == R.id.cc_single_menu_whiteboard) {
                chatClient.sendWhiteBoardRequest(buddy.cometid, new WhiteBoardCallback(CCSingleChatActivity.this));
            } else if (id == R.id.cc_single_menu_writeboard) {
                chatClient.sendWriteBoardRequest(buddy.cometid, new WriteBoardCallback(CCSingleChatActivity.this));
            }
        }
    };

    /** Media list: 0 camera photo, 1 gallery image, 2 camera video, 3 gallery video, 4 audio file, 5 audio note. */
    final DialogInterface.OnClickListener mediaChoice = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 5) {
                startRecording();
                return;
            }
            String[] types = {null, "image/*", null, "video/*", "audio/*"};
            Intent intent = which == 0 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : which == 2 ? new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType(types[which]);
            startActivityForResult(intent, which + 1);
        }
    };

    void showChatMenu(View anchor) {
        View content = getLayoutInflater().inflate(R.layout.cc_single_chat_menu, null);
        chatMenu = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.cc_single_menu_clear).setOnClickListener(new ClearConversationListener(this, chatMenu));
        content.findViewById(R.id.cc_single_menu_block).setOnClickListener(new BlockUserMenuListener(this, chatMenu));
        content.findViewById(R.id.cc_single_menu_report).setOnClickListener(new ReportConversationMenuListener(this, chatMenu));
        content.findViewById(R.id.cc_single_menu_profile).setOnClickListener(new ViewProfileMenuListener(this, chatMenu));
        for (int id : new int[]{R.id.cc_single_menu_video, R.id.cc_single_menu_audio, R.id.cc_single_menu_broadcast,
                R.id.cc_single_menu_whiteboard, R.id.cc_single_menu_writeboard}) {
            content.findViewById(id).setOnClickListener(clicks);
        }
        chatMenu.showAsDropDown(anchor);
    }

    void showSendButton() {
        sendButton.setVisibility(View.VISIBLE);
        mediaButton.setVisibility(View.GONE);
    }

    void showMediaButton() {
        sendButton.setVisibility(View.GONE);
        mediaButton.setVisibility(View.VISIBLE);
    }

    /** Stores the message as pending (status 0) and shows it; the SDK's answer is matched by its local id. */
    OneOnOneMessage storePending(String type, String message) {
        OneOnOneMessage pending = new OneOnOneMessage();
        pending.from = currentUser.getId();
        pending.to = contactId;
        pending.type = type;
        pending.message = message;
        pending.sentTimestamp = System.currentTimeMillis();
        pending.messagetick = 1;
        pending.save();
        getSupportLoaderManager().restartLoader(1, null, this);
        return pending;
    }

    void sendText() {
        String text = messageInput.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        messageInput.setText("");
        chatClient.sendMessage(storePending("text", text).localId, buddy.cometid, text, new SendMessageCallback(this));
        cometChat.isTyping(false, buddy.cometid, new IsTypingCallback(this));
    }

    void sendFile(String type, String path, Callbacks callback) {
        long localId = storePending(type, path).localId;
        File file = new File(path);
        if ("image".equals(type)) {
            chatClient.sendImage(localId, buddy.cometid, file, callback);
        } else if ("video".equals(type)) {
            chatClient.sendVideo(localId, buddy.cometid, file, callback);
        } else {
            chatClient.sendAudioFile(localId, buddy.cometid, file, callback);
        }
    }

    void sendAudioFile(String path) {
        sendFile("audio", path, new SendAudioCallback(this));
    }

    void sendSticker(String sticker) {
        chatClient.sendSticker(storePending("sticker", sticker).localId, buddy.cometid, sticker, new SendStickerCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // The camera hands back its picture as the "data" bitmap; it is stored to a file to send.
            File photo = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Logger.error(TAG, "photo not stored: " + e);
                return;
            }
            sendFile("image", photo.getPath(), new SendImageCallback(this));
            return;
        }
        String path = LocalStorageFactory.getFilePathFromIntent(this, data.getData());
        if (path == null) {
            return;
        }
        if (requestCode == 2) {
            sendFile("image", path, new SendImageMessageCallback(this));
        } else if (requestCode == 5) {
            sendAudioFile(path);
        } else {
            sendFile("video", path, new SendVideoCallback(this));
        }
    }

    void startRecording() {
        if (!CCViewUserProfileActivity.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 7);
            return;
        }
        stopRecording();
        audioFilePath = new File(getCacheDir(), "note_" + System.currentTimeMillis() + ".m4a").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Logger.error(TAG, "recording failed: " + e);
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        audioBar.setVisibility(View.VISIBLE);
        findViewById(R.id.cc_single_record_stop).setVisibility(View.VISIBLE);
        findViewById(R.id.cc_single_audio_play).setOnClickListener(null);
        ((TextView) findViewById(R.id.cc_single_audio_time)).setText(R.string.cc_single_stop);
    }

    /** Ends the recording and offers the note for preview (activities.AudioPlayClickListener) and sending. */
    void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Logger.error(TAG, "stop recording: " + e);
        }
        recorder.release();
        recorder = null;
        int duration = (int) (SystemClock.elapsedRealtime() - recordStart);
        findViewById(R.id.cc_single_record_stop).setVisibility(View.GONE);
        ImageView play = (ImageView) findViewById(R.id.cc_single_audio_play);
        SeekBar seekBar = (SeekBar) findViewById(R.id.cc_single_audio_seek);
        TextView time = (TextView) findViewById(R.id.cc_single_audio_time);
        seekBar.setMax(duration);
        time.setText(CommonUtils.convertTimeStampToDurationTime(duration));
        play.setOnClickListener(new AudioPlayClickListener(this, play, seekBar, duration, time));
    }

    void closeAudioBar() {
        stopRecording();
        if (mediaPlayer.isPlaying()) {
            findViewById(R.id.cc_single_audio_play).performClick();
        }
        audioBar.setVisibility(View.GONE);
    }

    void loadOlderMessages() {
        swipeRefreshLayout.setRefreshing(true);
        chatClient.getChatHistory(buddy.cometid, OneOnOneMessage.getOldestRemoteId(currentUser.getId(), contactId),
                new ChatHistoryCallback(this));
        // The stored history is shown at once (the SDK answers on this thread).
        getSupportLoaderManager().restartLoader(1, null, this);
    }

    /** Shows the contact's current status under the name. */
    void updateLastSeen() {
        getSupportActionBar().setSubtitle(Contact.getContactDetails(contactId).status);
    }

    void showBlockUserDialog() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.cc_single_block_confirm, buddy.name))
                .setPositiveButton(R.string.cc_single_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chatClient.blockUser(buddy.cometid, new BlockUserCallback(CCSingleChatActivity.this, (AlertDialog) dialog));
                    }
                })
                .setNegativeButton(R.string.cc_single_cancel, null).show();
    }

    /** Asks for a reason; an empty one is refused with LANG_REPORT_CONVERSATION_EMPTY and the dialog stays. */
    void showReportConversationDialog() {
        final EditText reason = new EditText(this);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle((String) chatClient.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_REPORT_CONVERSATION_DIALOG_TITLE)))
                .setView(reason).setPositiveButton(R.string.cc_single_report, null)
                .setNegativeButton(R.string.cc_single_cancel, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = reason.getText().toString().trim();
                if (text.length() == 0) {
                    Toast.makeText(CCSingleChatActivity.this, (String) chatClient.getCCSetting(new CCSettingMapper(
                            SettingType.LANGUAGE, SettingSubType.LANG_REPORT_CONVERSATION_EMPTY)), Toast.LENGTH_SHORT).show();
                    return;
                }
                chatClient.reportConversation(buddy.cometid, text, new ReportConversationCallback(CCSingleChatActivity.this));
                dialog.dismiss();
            }
        });
    }

    /** From ConfirmationDialog: true asks for a video call, false for an audio call. */
    void onCallConfirmed(boolean video) {
        if (video) {
            chatClient.sendAVChatRequest(buddy.cometid, new AVChatRequestCallback(this, false));
        } else {
            chatClient.sendAudioChatRequest(buddy.cometid, new AudioChatRequestCallback(this, true));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new DbCursorLoader(this, new DbCursorLoader.Query() {
            @Override
            public Cursor run() {
                return OneOnOneMessage.getMessagesCursor(currentUser.getId(), contactId);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        messageCount = adapter.getItemCount();
        messageRecyclerView.scrollToPosition(messageCount - 1);
        // The chat is open: the lists no longer count its messages as unread.
        Contact shown = Contact.getContactDetails(contactId);
        if (shown.unreadCount > 0) {
            shown.unreadCount = 0;
            shown.save();
        }
        // The newest message is the contact's: tell them it is read, unless read ticks are off in chat settings.
        if (cursor.moveToLast() && cursor.getLong(cursor.getColumnIndex("from")) == contactId
                && !"0".equals(PreferenceHelper.get("READ_TICK_ON"))) {
            chatClient.sendReadReceipt(buddy.cometid, new ReadReceiptCallback(this));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
