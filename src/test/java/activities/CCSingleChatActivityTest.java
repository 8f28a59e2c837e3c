/*
 * Drives the one-on-one chat with contact 2 opened from the contacts tab: sending text, images,
 * stickers and audio; receiving messages, receipts and typing events; paging older history;
 * message row layout; blocking, reporting, profile, calls, broadcasts, web boards and image
 * preview. Each test starts the app and opens the chat through AppLauncher.openRow. The helpers
 * chain together: send types text and taps send, receive pushes a JSON message into the main
 * activity's subscribe service listener, messages reads the stored conversation between users 1
 * and 2, and row lays the RecyclerView out at a fixed size so a given position has a bound view.
 * The helpers idle the main looper so posted work finishes before assertions.
 */
package activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cometchat.solberix.com.readyui.R;
import models.Contact;
import models.OneOnOneMessage;
import testsupport.AppLauncher;
import videochat.CCOutgoingCallActivity;
import videochat.CCVideoChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-on-one chat opened from the contacts tab (Bianca Ortiz, id 2). */
@RunWith(RobolectricTestRunner.class)
public class CCSingleChatActivityTest {

    /**
     * Kept so receive can reach its subscribe service and tests can open other chats from it.
     */
    CometChatActivity main;
    CCSingleChatActivity chat;

    @Before
    public void openChatFromContactsTab() {
        main = AppLauncher.<CometChatActivity>startApp().get();
        chat = AppLauncher.openRow(main, 1, "Bianca Ortiz");
        // The contact picked by name must have id 2, the id that messages queries.
        assertEquals(2, chat.contactId);
    }

    List<OneOnOneMessage> messages() {
        // Stored conversation between user 1 and user 2, in sending order, as the three sends in
        // the media test show.
        return OneOnOneMessage.getAllMessages(1, 2);
    }

    void send(String text) {
        chat.messageInput.setText(text);
        chat.sendButton.performClick();
        AppLauncher.idle();
    }

    /**
     * The chat menu is a popup opened by the menu button; its items only exist after that click.
     */
    void menu(int item) {
        chat.findViewById(R.id.cc_single_menu).performClick();
        chat.chatMenu.getContentView().findViewById(item).performClick();
        AppLauncher.idle();
    }

    static void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        AppLauncher.idle();
    }

    View row(int position) {
        RecyclerView list = chat.messageRecyclerView;
        // A RecyclerView only binds holders during layout, so a fixed 480 by 4000 pass makes the
        // wanted position's holder exist; findViewHolderForAdapterPosition gives null for a
        // position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void receive(long id, String type, String message) throws Exception {
        // sent is in seconds: the current time in milliseconds divided by 1000.
        main.subscribeService.listener.onMessage(new JSONObject().put("id", id).put("from", 2).put("to", 1)
                .put("message", message).put("type", type).put("sent", System.currentTimeMillis() / 1000));
        AppLauncher.idle();
    }

    File file(String name) throws Exception {
        File file = new File(chat.getCacheDir(), name);
        // Opening and closing the stream is enough to create an empty file in the cache directory.
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void sendText() {
        // The media button shows while the input is empty and swaps places with the send button
        // once text is typed, then returns after sending.
        assertEquals(View.VISIBLE, chat.mediaButton.getVisibility());
        chat.messageInput.setText("Hello");
        assertEquals(View.VISIBLE, chat.sendButton.getVisibility());
        assertEquals(View.GONE, chat.mediaButton.getVisibility());
        chat.sendButton.performClick();
        AppLauncher.idle();

        OneOnOneMessage sent = messages().get(0);
        assertEquals("Hello", sent.message);
        // The first message gets remote id 1 and status 1, and its sentTimestamp is a positive
        // multiple of 1000.
        assertEquals(1L, (long) sent.remoteId);
        assertEquals(1, sent.messageStatus);
        assertEquals(0, sent.sentTimestamp % 1000);
        assertTrue(sent.sentTimestamp > 0);
        assertEquals(2, sent.messagetick); // Bianca is online: delivered
        assertEquals(View.VISIBLE, chat.mediaButton.getVisibility());
        // Position 0 is the date row, so the sent text sits at position 1.
        assertNotNull(AppLauncher.findText(row(1), "Hello"));
    }

    @Test
    public void sendPickedImageCameraPhotoAndSticker() throws Exception {
        File picked = file("picked.jpg");
        chat.mediaButton.performClick();
        // Dialog item 1 starts an image picker and item 0 a camera capture; each result is fed
        // back through receiveResult as that app would return it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        chat.mediaButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The camera returns only a 4 by 4 bitmap under "data"; the second message points to a
        // file holding it, which must be non-empty.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        chat.findViewById(R.id.cc_single_sticker).performClick();
        GridView stickers = (GridView) chat.findViewById(R.id.cc_single_stickers);
        // The sticker at grid position 2 is sent with the message text "wink".
        stickers.getAdapter().getView(2, null, stickers).performClick();
        AppLauncher.idle();

        List<OneOnOneMessage> sent = messages();
        assertEquals(3, sent.size());
        assertEquals("image", sent.get(0).type);
        assertEquals(picked.getPath(), sent.get(0).message);
        assertEquals("image", sent.get(1).type);
        assertTrue(new File(sent.get(1).message).length() > 0);
        assertEquals("sticker", sent.get(2).type);
        assertEquals("wink", sent.get(2).message);
        // Every one of the three sends reached status 1 and got a remote id.
        for (OneOnOneMessage m : sent) {
            assertEquals(1, m.messageStatus);
            assertNotNull(m.remoteId);
        }
    }

    @Test
    public void recordPreviewAndSendAudioNote() throws Exception {
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        chat.mediaButton.performClick();
        // Item 5 starts recording, which needs the RECORD_AUDIO grant above, and sets
        // audioFilePath.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertNotNull(chat.audioFilePath);
        // An empty file is created at that path and registered with ShadowMediaPlayer as 4000 ms
        // long with no preparation delay, so preview playback can start.
        new FileOutputStream(chat.audioFilePath).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.audioFilePath), new ShadowMediaPlayer.MediaInfo(4000, 0));
        chat.findViewById(R.id.cc_single_record_stop).performClick();

        View play = chat.findViewById(R.id.cc_single_audio_play);
        // Play toggles: the first tap plays and shows the pause drawable, the second pauses and
        // shows play again.
        play.performClick();
        assertTrue(chat.isAudioPlaying);
        assertTrue(chat.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(chat.isAudioPlaying);
        assertFalse(chat.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(play.getBackground()).getCreatedFromResId());

        chat.findViewById(R.id.cc_single_audio_send).performClick();
        OneOnOneMessage note = messages().get(0);
        assertEquals("audio", note.type);
        assertEquals(chat.audioFilePath, note.message);
        assertEquals(1, note.messageStatus);
    }

    @Test
    public void audioSharedFromAnotherApp() throws Exception {
        File shared = file("shared.mp3");
        // An ACTION_SEND intent with a stream set on the main activity makes the next chat opened
        // ask to send that audio; the positive button sends it.
        main.setIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
        chat = AppLauncher.openRow(main, 1, "Bianca Ortiz");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        OneOnOneMessage note = messages().get(0);
        assertEquals("audio", note.type);
        assertEquals(shared.getPath(), note.message);
        assertEquals(1, note.messageStatus);
        // The shared audio is used once: a chat opened afterwards with another contact carries no
        // AudioUri extra.
        assertFalse(AppLauncher.openRow(main, 1, "Chen Li").getIntent().hasExtra("AudioUri"));
    }

    @Test
    public void receiveMessagesReceiptsAndTyping() throws Exception {
        send("Are you there?");
        receive(100, "text", "Yes!");
        assertNotNull(AppLauncher.findText(row(2), "Yes!"));

        // A read receipt from user 2 raises the sent message's tick from 2 to 3.
        main.subscribeService.listener.onReadReceipt("2");
        AppLauncher.idle();
        assertEquals(3, messages().get(0).messagetick);

        // Typing from user 3 leaves this chat's status empty; only user 2's typing on and off
        // changes it.
        main.subscribeService.listener.onTyping("3", true);
        AppLauncher.idle();
        assertEquals("", chat.typingStatusView.getText().toString());
        main.subscribeService.listener.onTyping("2", true);
        AppLauncher.idle();
        assertEquals("typing...", chat.typingStatusView.getText().toString());
        main.subscribeService.listener.onTyping("2", false);
        AppLauncher.idle();
        assertEquals("", chat.typingStatusView.getText().toString());
    }

    @Test
    public void typingStateSentThenStopped() throws Exception {
        // typingStopped turns false on input and back to true by itself; the loop polls every 100
        // ms for up to 6 seconds of real time, so the stop must come within that span.
        assertTrue(chat.typingStopped);
        chat.messageInput.setText("H");
        assertFalse(chat.typingStopped);
        long end = System.currentTimeMillis() + 6000;
        while (!chat.typingStopped && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(chat.typingStopped);
    }

    @Test
    public void olderMessagesFromHistory() {
        send("one");
        send("two");
        // Clearing removes both stored and shown messages; the older-history control then
        // refetches the two sent messages, shown as 3 items with the date row.
        menu(R.id.cc_single_menu_clear);
        assertEquals(0, messages().size());
        assertEquals(0, chat.messageRecyclerView.getAdapter().getItemCount());

        chat.findViewById(R.id.cc_single_older).performClick();
        AppLauncher.idle();
        assertEquals(2, messages().size());
        assertEquals(3, chat.messageRecyclerView.getAdapter().getItemCount());
        assertFalse(chat.swipeRefreshLayout.isRefreshing());

        // A second fetch finds nothing more, shows a toast and stores no duplicates.
        chat.findViewById(R.id.cc_single_older).performClick();
        AppLauncher.idle();
        assertEquals("No More Messages", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages().size());

        // Once logged out the history request fails; the refresh indicator must still stop, and
        // the failure adds a second toast.
        chat.chatClient.logout(new LoggingCallback(null)); // the server now refuses the request
        chat.findViewById(R.id.cc_single_older).performClick();
        AppLauncher.idle();
        assertFalse(chat.swipeRefreshLayout.isRefreshing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void messageRowsDatesAndAudioNotePlayback() throws Exception {
        String url = "http://localhost:8080/files/7/note.m4a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // This message's old sent time puts it under its own, earlier date row.
        main.subscribeService.listener.onMessage(new JSONObject()
                .put("id", 99).put("from", 2).put("to", 1).put("message", "old").put("type", "text").put("sent", 1500000000));
        send("mine");
        receive(100, "audio", url);
        // Expected rows: date, old message, date, the sent "mine", the received audio.
        RecyclerView.Adapter adapter = chat.messageRecyclerView.getAdapter();
        int[] types = {2, 0, 2, 1, 0}; // a date row before each day's first message; 1 = mine
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        // Own messages show the tick icon.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.imageviewMessageTick).getVisibility());

        // The received audio plays through the media info registered above; after pausing, the
        // time label reads 00:03 from the 3000 ms duration.
        View play = row(4).findViewById(R.id.imageViewPlayIcon);
        assertTrue(play.isShown());
        play.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_play_arrow, shadowOf(play.getBackground()).getCreatedFromResId());
        assertEquals("00:03", ((TextView) row(4).findViewById(R.id.textViewTime)).getText().toString());
    }

    @Test
    public void unsentFileStaysPendingWithPendingIcon() throws Exception {
        chat.mediaButton.performClick();
        // Item 3 opens a video picker. The returned file is never created, so the message stays at
        // status 0 and its row shows the pending icon instead of a tick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File gone = new File(chat.getCacheDir(), "gone.mp4");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        OneOnOneMessage video = messages().get(0);
        assertEquals("video", video.type);
        assertEquals(0, video.messageStatus);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_message_pending).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.imageviewMessageTick).getVisibility());
    }

    @Test
    public void blockHidesContactAndClosesChat() {
        menu(R.id.cc_single_menu_block);
        // Confirming the block sets showuser to 0 for contact 2, finishes the chat and leaves the
        // other contact first in the contact list.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Contact.getContactDetails(2).showuser);
        assertTrue(chat.isFinishing());
        assertEquals("Chen Li", Contact.getAllContacts().get(0).name);
    }

    @Test
    public void reportNeedsReason() {
        menu(R.id.cc_single_menu_report);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no reason shows a toast and keeps the dialog open; the dialog's view is
        // its text field, and once that is filled a confirm dismisses it.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please give a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) shadowOf(dialog).getView()).setText("spam");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void viewProfileAndCall() {
        menu(R.id.cc_single_menu_profile);
        CCViewUserProfileActivity profile = AppLauncher.follow(chat);
        assertTrue(((TextView) profile.findViewById(R.id.cc_single_screen_text)).getText().toString().startsWith("Bianca Ortiz"));
        // The call button needs storage, audio and camera permissions; with them it starts an
        // outgoing call that is not audio-only.
        shadowOf(profile.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        profile.findViewById(R.id.cc_single_screen_button).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(CCOutgoingCallActivity.class.getName(), call.getComponent().getClassName());
        assertFalse(call.getBooleanExtra("AUDIO_ONLY_CALL", true));
    }

    @Test
    public void confirmedVideoCallAndBroadcast() {
        menu(R.id.cc_single_menu_video);
        // Confirming the video call starts the outgoing call screen with a room name and CALLER_ID
        // "2"; its text lists name, call type and room.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        CCOutgoingCallActivity call = AppLauncher.follow(chat);
        String room = call.getIntent().getStringExtra("ROOM_NAME");
        assertNotNull(room);
        assertEquals("2", call.getIntent().getStringExtra("CALLER_ID"));
        assertNotNull(AppLauncher.findText(call.getWindow().getDecorView(), "Calling Bianca Ortiz\nVideo call\nRoom: " + room));

        menu(R.id.cc_single_menu_audio);
        // Cancelling the audio call dialog starts nothing.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(chat).getNextStartedActivity());

        menu(R.id.cc_single_menu_broadcast);
        // Broadcast opens the video screen as broadcaster, and its invite button passes the same
        // room name to the broadcast invite screen.
        CCVideoChatActivity broadcast = AppLauncher.follow(chat);
        assertTrue(broadcast.getIntent().getBooleanExtra("iam_broadcaster", false));
        broadcast.findViewById(R.id.cc_single_screen_second).performClick();
        Intent invite = shadowOf(broadcast).getNextStartedActivity();
        assertEquals(CCInviteAVBroadcastUsers.class.getName(), invite.getComponent().getClassName());
        assertEquals(broadcast.getIntent().getStringExtra("ROOM_NAME"), invite.getStringExtra("ROOM_NAME"));
    }

    @Test
    public void whiteboardAndWriteboardOpenWebView() {
        menu(R.id.cc_single_menu_whiteboard);
        Intent board = shadowOf(chat).getNextStartedActivity();
        // Both boards open the web view screen with a URL under the board's own path; the
        // whiteboard also sets its tab title.
        assertTrue(board.getStringExtra("WEBSITE_URL").startsWith("http://localhost:8080/whiteboard/"));
        assertEquals("Whiteboard", board.getStringExtra("WEBSITE_TAB_NAME"));
        menu(R.id.cc_single_menu_writeboard);
        board = shadowOf(chat).getNextStartedActivity();
        assertTrue(board.getStringExtra("WEBSITE_URL").startsWith("http://localhost:8080/writeboard/"));
    }

    @Test
    public void imageRowOpensPreview() throws Exception {
        String url = "http://localhost:8080/files/3/photo.jpg";
        receive(100, "image", url);
        // The two images bind to different views. Tapping row 2's view starts one activity with
        // clicked_position 1 and nothing else; tapping row 1's view opens the preview with the URL
        // and position 0.
        receive(101, "image", file("photo2.jpg").getPath());
        row(2).findViewById(R.id.customImageViewOneOnOneImageMessageLeft).performClick();
        assertEquals(1, shadowOf(chat).getNextStartedActivity().getIntExtra("clicked_position", -1));
        assertNull(shadowOf(chat).getNextStartedActivity());
        row(1).findViewById(R.id.imageViewOneOnOneImageMessageLeft).performClick();
        CCImagePreviewActivity preview = AppLauncher.follow(chat);
        assertEquals(url, preview.getIntent().getStringExtra("INTENT_IMAGE_MESSAGE"));
        assertEquals(0, preview.getIntent().getIntExtra("clicked_position", -1));
        // The preview's button closes it.
        preview.findViewById(R.id.cc_single_screen_button).performClick();
        assertTrue(preview.isFinishing());
    }
}
