package activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

/** Jobs 1-4: the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CometChatActivityTest {

    static final Callbacks NOOP = new Callbacks() {
        public void successCallback(JSONObject response) {
        }

        public void failCallback(JSONObject response) {
        }
    };

    /** The first shown TextView under root with this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void showTab(CometChatActivity main, int tab) {
        ((ViewPager) main.findViewById(R.id.cc_view_pager)).setCurrentItem(tab);
        AppLauncher.idle();
    }

    static void menu(CometChatActivity main, int item) {
        shadowOf(main).clickMenuItem(R.id.cc_action_more);
        main.menuPopup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void startShowsThreeTabsWhoseRowsOpenTheChats() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        assertTrue(main.isBound);
        ViewPager pager = (ViewPager) main.findViewById(R.id.cc_view_pager);
        assertEquals("Chats", pager.getAdapter().getPageTitle(0));
        assertEquals("Contacts", pager.getAdapter().getPageTitle(1));
        assertEquals("Groups", pager.getAdapter().getPageTitle(2));

        showTab(main, 1);
        row(find(main.getWindow().getDecorView(), "Bianca Ortiz")).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(CCSingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2L, chat.getLongExtra("CONTACT_ID", 0));

        showTab(main, 2);
        row(find(main.getWindow().getDecorView(), "Project Team")).performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(CCGroupChatActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("101", group.getStringExtra("INTENT_CHATROOM_ID"));
        assertEquals("Project Team", group.getStringExtra("INTENT_CHATROOM_NAME"));
        assertTrue(group.getBooleanExtra("INTENT_CHATROOM_ISOWNER", false));
    }

    @Test
    public void listsFollowNewMessagesAndBlocks() throws Exception {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        main.subscribeService.listener.onMessage(new JSONObject(
                "{\"id\":901,\"from\":3,\"to\":1,\"message\":\"See you at five\",\"type\":\"text\",\"sent\":1700000000}"));
        AppLauncher.idle();
        View recent = row(find(main.getWindow().getDecorView(), "See you at five"));
        assertNotNull(find(recent, "Chen Li"));

        CometChat.getInstance(main).blockUser("3", NOOP);
        AppLauncher.idle();
        showTab(main, 1);
        assertNull(find(main.getWindow().getDecorView(), "Chen Li"));
        assertNotNull(find(main.getWindow().getDecorView(), "Dev Patel"));
    }

    @Test
    public void backTwiceLeavesButOnlyWithinTheDelay() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensCreateGroupSettingsAndBroadcast() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        menu(main, R.id.cc_menu_create_group);
        assertFalse(main.menuPopup.isShowing());
        assertEquals(CCCreateChatroomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(main, R.id.cc_menu_settings);
        assertEquals(CCSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menu(main, R.id.cc_menu_broadcast);
        CCBroadcastMessageActivity broadcast = AppLauncher.follow(main);
        ListView users = (ListView) broadcast.findViewById(R.id.cc_broadcast_users);
        users.performItemClick(users.getChildAt(0), 0, 0);
        users.performItemClick(users.getChildAt(1), 1, 1);
        EditText input = (EditText) broadcast.findViewById(R.id.cc_broadcast_input);
        input.setText("  ");
        broadcast.findViewById(R.id.cc_broadcast_send).performClick();
        assertEquals("Please enter a message", input.getError().toString());
        assertFalse(broadcast.isFinishing());

        input.setText("Meeting at three");
        broadcast.findViewById(R.id.cc_broadcast_send).performClick();
        assertTrue(broadcast.isFinishing());
        assertEquals("Meeting at three", OneOnOneMessage.getAllMessages(1, 2).get(0).message);
        assertEquals("Meeting at three", OneOnOneMessage.getAllMessages(1, 3).get(0).message);
        assertTrue(OneOnOneMessage.getAllMessages(1, 4).isEmpty());
    }
}
