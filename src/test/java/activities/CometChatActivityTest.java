/*
 * Drives the launcher's main screen under Robolectric through AppLauncher. It checks that the
 * three tabs open the right chat screens and that the recent list follows an incoming message and
 * a block. It also checks that leaving needs two quick back presses and that the overflow menu
 * starts group creation, settings and a broadcast. Each test starts a fresh app, bound to the
 * subscribe service, and reuses the small helpers row, showTab and menu. After any step that posts
 * work to the main looper, AppLauncher.idle must run before assertions read the views.
 */
package activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solberix.interfaces.Callbacks;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.CCBroadcastMessageActivity;
import cometchat.solberix.com.readyui.R;
import models.OneOnOneMessage;
import testsupport.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppLauncher.findText;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class CometChatActivityTest {

    /**
     * Ignores both outcomes; used where the test checks the effect on the screen, not the
     * callback's answer.
     */
    static final Callbacks NOOP = new Callbacks() {
        public void successCallback(JSONObject response) {
        }

        public void failCallback(JSONObject response) {
        }
    };

    /**
     * Climbs from a label to the direct child of the RecyclerView, so later lookups search the
     * whole list row and not just one text view. The view must sit inside a RecyclerView;
     * otherwise the loop ends in an exception.
     */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Idling after the switch lets the tab's fragment build and bind its list before the caller
     * searches it.
     */
    static void showTab(CometChatActivity main, int tab) {
        ((ViewPager) main.findViewById(R.id.cc_view_pager)).setCurrentItem(tab);
        AppLauncher.idle();
    }

    /**
     * Opens the popup through the toolbar's cc_action_more item, then clicks the item inside
     * main.menuPopup's content view. performClick runs the listener at once, so callers can check
     * the started intent right away.
     */
    static void menu(CometChatActivity main, int item) {
        shadowOf(main).clickMenuItem(R.id.cc_action_more);
        main.menuPopup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void startShowsThreeTabsWhoseRowsOpenTheChats() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        // startApp has already idled the looper, so the connection to the service that AppLauncher
        // registered must have been delivered by now.
        assertTrue(main.isBound);
        ViewPager pager = (ViewPager) main.findViewById(R.id.cc_view_pager);
        assertEquals("Chats", pager.getAdapter().getPageTitle(0));
        assertEquals("Contacts", pager.getAdapter().getPageTitle(1));
        assertEquals("Groups", pager.getAdapter().getPageTitle(2));

        // Tab 1 is the contacts list; its row must open CCSingleChatActivity with the contact id
        // as a long extra. The default of 0 makes a missing extra fail the check.
        Activity chat = AppLauncher.openRow(main, 1, "Bianca Ortiz");
        assertEquals(CCSingleChatActivity.class, chat.getClass());
        assertEquals(2L, chat.getIntent().getLongExtra("CONTACT_ID", 0));

        // The group id travels as a String extra, unlike the contact's long id. The owner flag
        // must be true for this group, since false is the default.
        Activity groupChat = AppLauncher.openRow(main, 2, "Project Team");
        assertEquals(CCGroupChatActivity.class, groupChat.getClass());
        Intent group = groupChat.getIntent();
        assertEquals("101", group.getStringExtra("INTENT_CHATROOM_ID"));
        assertEquals("Project Team", group.getStringExtra("INTENT_CHATROOM_NAME"));
        assertTrue(group.getBooleanExtra("INTENT_CHATROOM_ISOWNER", false));
    }

    @Test
    public void listsFollowNewMessagesAndBlocks() throws Exception {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        // Hands a message from user 3 to user 1 straight to the service's listener, as if pushed
        // from the server. The recent-chats row holding its text must then show the sender and a
        // count of 1 for this single unread message.
        main.subscribeService.listener.onMessage(new JSONObject(
                "{\"id\":901,\"from\":3,\"to\":1,\"message\":\"See you at five\",\"type\":\"text\",\"sent\":1700000000}"));
        AppLauncher.idle();
        View recent = row(findText(main.getWindow().getDecorView(), "See you at five"));
        assertNotNull(findText(recent, "Chen Li"));
        assertNotNull(findText(recent, "1"));
        // Opening that chat, closing it and then calling handleCustomBroadcast must leave the row
        // without the count.
        AppLauncher.openRow(main, 0, "Chen Li").finish();
        main.handleCustomBroadcast();
        AppLauncher.idle();
        assertNull(findText(row(findText(main.getWindow().getDecorView(), "See you at five")), "1"));

        // getInstance returns the client already created for this application, so the block
        // changes the data the app shows. The contacts tab must drop user 3 and keep the others.
        CometChat.getInstance(main).blockUser("3", NOOP);
        AppLauncher.idle();
        showTab(main, 1);
        assertNull(findText(main.getWindow().getDecorView(), "Chen Li"));
        assertNotNull(findText(main.getWindow().getDecorView(), "Dev Patel"));
    }

    @Test
    public void backTwiceLeavesButOnlyWithinTheDelay() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Advances the paused main looper's clock, running anything the first press scheduled
        // within those three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensCreateGroupSettingsAndBroadcast() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        // The click must close the popup as well as start the screen. getNextStartedActivity
        // removes the intent it returns, so the settings check below sees only its own.
        menu(main, R.id.cc_menu_create_group);
        assertFalse(main.menuPopup.isShowing());
        assertEquals(CCCreateChatroomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(main, R.id.cc_menu_settings);
        assertEquals(CCSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // follow builds the broadcast screen from the intent the menu started; the first two list
        // entries are then picked.
        menu(main, R.id.cc_menu_broadcast);
        CCBroadcastMessageActivity broadcast = AppLauncher.follow(main);
        ListView users = (ListView) broadcast.findViewById(R.id.cc_broadcast_users);
        users.performItemClick(users.getChildAt(0), 0, 0);
        users.performItemClick(users.getChildAt(1), 1, 1);
        EditText input = (EditText) broadcast.findViewById(R.id.cc_broadcast_input);
        // Text of only spaces must be refused with an error on the field, and the screen stays
        // open.
        input.setText("  ");
        broadcast.findViewById(R.id.cc_broadcast_send).performClick();
        assertEquals("Please enter a message", input.getError().toString());
        assertFalse(broadcast.isFinishing());

        // With real text, sending closes the screen and stores one copy for each picked user (2
        // and 3, both from user 1). User 4 was not picked and gets nothing.
        input.setText("Meeting at three");
        broadcast.findViewById(R.id.cc_broadcast_send).performClick();
        assertTrue(broadcast.isFinishing());
        assertEquals("Meeting at three", OneOnOneMessage.getAllMessages(1, 2).get(0).message);
        assertEquals("Meeting at three", OneOnOneMessage.getAllMessages(1, 3).get(0).message);
        assertTrue(OneOnOneMessage.getAllMessages(1, 4).isEmpty());
    }
}
