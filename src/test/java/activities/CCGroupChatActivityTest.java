/*
 * Robolectric tests of the group chat for group 101. Each test starts the app afresh and opens the
 * group from CometChatActivity. Tests drive the chat through its views, menu items, dialogs and
 * clickable spans, and feed incoming messages straight into the subscribe service's listener. They
 * then check stored rows through the model classes, saved preferences, and the intents the chat
 * starts.
 */
package activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cometchat.solberix.com.readyui.R;
import models.GroupMessage;
import models.Groups;
import pojo.ColorPojo;
import testsupport.AppLauncher;
import videochat.CCVideoChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppLauncher.findText;

/** The group chat of "Project Team" (101, created by the signed-in user), opened from the groups tab. */
@RunWith(RobolectricTestRunner.class)
public class CCGroupChatActivityTest {

    CometChatActivity main;
    CCGroupChatActivity chat;

    @Before
    public void openGroupFromGroupsTab() {
        // Runs before every test, so each one gets a fresh app and a freshly opened chat.
        main = AppLauncher.<CometChatActivity>startApp().get();
        chat = openGroup(main);
    }

    /**
     * Static so other test classes can open the same group from an already started
     * CometChatActivity.
     */
    static CCGroupChatActivity openGroup(CometChatActivity main) {
        CCGroupChatActivity chat = AppLauncher.openRow(main, 2, "Project Team");
        // Later lookups query group "101", so the opened chat must be that group.
        assertEquals("101", chat.groupId);
        return chat;
    }

    void send(String text) {
        chat.messageEditText.setText(text);
        chat.findViewById(R.id.group_send).performClick();
        // Idling the main looper lets posted work finish before any assertion.
        AppLauncher.idle();
    }

    /** A message of member ("Member " + member) to the group, through the listener the service registers. */
    void receive(long id, int member, String type, String message) throws Exception {
        // This takes the same path as a server event: CCMessageHelper, unread count, notification
        // and broadcasts. Member 2 gets sent time 1700000002, so member 3's message sorts after
        // it.
        main.subscribeService.listener.onGroupMessage(new JSONObject().put("id", id).put("group_id", "101").put("from", member)
                .put("from_name", "Member " + member).put("message", message).put("type", type).put("sent", 1700000000 + member));
    }

    static GroupMessage lastMessage() {
        Cursor cursor = GroupMessage.getMessagesCursor("101");
        // The cursor is ordered by sentTimestamp then localId, so the last row is the newest
        // message.
        cursor.moveToLast();
        // _id is the localId alias, read as a string because findByLocalId takes one.
        return GroupMessage.findByLocalId(cursor.getString(cursor.getColumnIndex("_id")));
    }

    @Test
    public void sentTextAndStickerAreShownAndGetRemoteIdAndStatus1() {
        send("Hello team");
        GroupMessage sent = lastMessage();
        assertEquals("Hello team", sent.message);
        // After send, the stored row must hold the server's id and status 1, and the input must be
        // cleared.
        assertNotNull(sent.remoteId);
        assertEquals(1, sent.messageStatus);
        assertEquals("", chat.messageEditText.getText().toString());
        assertNotNull(findText(chat.getWindow().getDecorView(), "Hello team"));

        chat.messageEditText.setText("Draft");
        // A sticker is sent from the popup while text is typed; the draft must survive and the
        // send button stay shown after the popup closes.
        chat.attachmentButton.performClick();
        AppLauncher.idle();
        PopupWindow popup = shadowOf(chat.getApplication()).getLatestPopupWindow();
        ((GridView) popup.getContentView().findViewById(R.id.group_sticker_grid)).getChildAt(2).performClick();
        popup.getContentView().findViewById(R.id.group_attach_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Draft", chat.messageEditText.getText().toString());
        assertTrue(chat.findViewById(R.id.group_send).isShown());
        sent = lastMessage();
        assertEquals("sticker", sent.type);
        assertEquals(1, sent.messageStatus);
    }

    @Test
    public void joinOnAnIncomingConferenceSavesCallIdAndOpensTheCall() throws Exception {
        // The permissions are granted first, because the test expects the join to start the call
        // activity at once.
        shadowOf(chat.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        main.subscribeService.listener.onGroupMessage(new JSONObject("{\"id\":700,\"group_id\":\"101\",\"from\":2,"
                + "\"from_name\":\"Bianca Ortiz\",\"message\":\"room77\",\"type\":\"video_conference\",\"sent\":1700000000}"));
        AppLauncher.idle();

        TextView row = findText(chat.getWindow().getDecorView(), "Bianca Ortiz started a conference. Join");
        ((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);
        assertEquals("room77", PreferenceHelper.get("CALL_ID"));
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(CCVideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("101", call.getStringExtra("GRP_ID"));
        assertTrue(call.getBooleanExtra("VIDEO", false));
    }

    @Test
    public void eachScreenshareJoinOpensItsOwnRoomAndSender() throws Exception {
        for (int member = 2; member <= 3; member++) {
            // Rooms screen2 and screen3 come from members 2 and 3, with ids 702 and 703.
            receive(700 + member, member, "screenshare", "screen" + member);
        }
        AppLauncher.idle();
        for (int member = 2; member <= 3; member++) {
            TextView row = findText(chat.getWindow().getDecorView(), "Member " + member + " shares the screen. Join Open link");
            ((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);
            Intent join = shadowOf(chat).getNextStartedActivity();
            assertEquals("screen" + member, join.getStringExtra("ROOM_NAME"));
            assertEquals(String.valueOf(member), join.getStringExtra("CONTACT_ID"));
        }
    }

    @Test
    public void confirmedVideoConferenceOpensTheCallWithRoomAndGroup() {
        // Confirming the dialog starts a group video conference with a generated room whose name
        // starts with "room".
        shadowOf(chat).clickMenuItem(R.id.group_menu_video_call);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();

        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(CCVideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getStringExtra("ROOM_NAME").startsWith("room"));
        assertEquals("101", call.getStringExtra("GRP_ID"));
        assertTrue(call.getBooleanExtra("GRP_CONFERENCE", false));
        assertTrue(call.getBooleanExtra("VIDEO", false));
    }

    @Test
    public void eachImageRowPreviewsItsOwnCursorRow() throws Exception {
        for (int member = 2; member <= 3; member++) {
            // Ids 712 and 713 carry the URLs of members 2 and 3.
            receive(710 + member, member, "image", "http://localhost/" + member + ".jpg");
        }
        AppLauncher.idle();
        for (int row = 0; row <= 1; row++) {
            // The two images sit at adapter positions 1 and 2, so row r is position r + 1; its
            // preview must carry member r + 2's URL and clicked_position r.
            chat.messageRecyclerView.findViewHolderForAdapterPosition(row + 1).itemView
                    .findViewById(R.id.group_message_image).performClick();
            Intent preview = shadowOf(chat).getNextStartedActivity();
            assertEquals("http://localhost/" + (row + 2) + ".jpg", preview.getStringExtra("INTENT_IMAGE_MESSAGE"));
            assertEquals(row, preview.getIntExtra("clicked_position", -1));
        }
    }

    @Test
    public void chosenColourIsSavedSelectedAloneAndColoursMyNextText() {
        shadowOf(chat).clickMenuItem(R.id.group_menu_color);
        // One second of looper time lets the bottom sheet settle in the expanded state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, chat.bottomSheetBehavior.getState());
        GridView grid = (GridView) chat.findViewById(R.id.group_color_grid);
        // Two colours are clicked in turn; the saved value and a count of exactly one selected
        // entry show that the later click wins and clears the earlier one.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(3), 3, 3);

        assertEquals("#1976D2", PreferenceHelper.get("COLOR_CHATROOM_CHAT"));
        int selected = 0;
        for (ColorPojo color : chat.colorList) {
            selected += color.isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);
        send("In blue");
        // The next text sent by the signed-in user is drawn in the saved colour.
        assertEquals(Color.parseColor("#1976D2"), findText(chat.getWindow().getDecorView(), "In blue").getCurrentTextColor());
    }

    @Test
    public void renameStoresTheNewNameAndClosesTheChat() {
        shadowOf(chat).clickMenuItem(R.id.group_menu_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename field is found by its prefilled current name.
        EditText name = (EditText) findText(dialog.getWindow().getDecorView(), "Project Team");
        name.setText("Team Alpha");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();

        // Confirming must store the new name through Groups and finish the chat.
        assertEquals("Team Alpha", Groups.getGroupDetails("101").name);
        assertFalse(dialog.isShowing());
        assertTrue(chat.isFinishing());
    }
}
