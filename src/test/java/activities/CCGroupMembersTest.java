/*
 * Exercises the member screens of an open group chat: kicking and banning from a member's popup
 * menu, unbanning from the unban list, inviting a user found by search, and picking users for a
 * broadcast room. Every test starts from openGroup, which launches the app and opens the group
 * chat. Screens are opened from the chat's option menu, and the started activity is taken with
 * AppLauncher.follow. memberMenu climbs from matched text views up to the list rows, because the
 * member-menu button and the item-click handling belong to those rows and not to the text.
 */
package activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cometchat.solberix.com.readyui.R;
import testsupport.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppLauncher.findText;

/** Members (kick, ban), invite, unban, invite to a broadcast. Group 101 has users 1 (me), 2, 3. */
@RunWith(RobolectricTestRunner.class)
public class CCGroupMembersTest {

    /**
     * Chat opened before each test; every menu-driven screen is started from it.
     */
    CCGroupChatActivity chat;

    @Before
    public void openGroup() {
        chat = CCGroupChatActivityTest.openGroup(AppLauncher.<CometChatActivity>startApp().get());
    }

    <T extends android.app.Activity> T openFromMenu(int item) {
        // Clicks the chat's option item and returns the activity that click started, typed as the
        // caller's variable.
        shadowOf(chat).clickMenuItem(item);
        return AppLauncher.follow(chat);
    }

    /** Opens the member's kick / ban menu and taps the item with that title. */
    static void memberMenu(CCShowChatroomUsersActivity members, String name, String action) {
        View row = findText(members.getWindow().getDecorView(), name);
        // Climbs from the matched name view to the direct child of the RecyclerView, which is the
        // row holding that member's menu button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.member_menu).performClick();
        AppLauncher.idle();
        // The popup opens as its own window, so the root view registered last with the window
        // manager is taken as the menu just shown.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        View popup = WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]);
        View item = findText(popup, action);
        // Climbs to the ListView's child so the click goes through the list's item-click path with
        // a real position and item id, as a touch would.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        AppLauncher.idle();
    }

    @Test
    public void kickRemovesTheMember() {
        CCShowChatroomUsersActivity members = openFromMenu(R.id.group_menu_members);
        memberMenu(members, "Bianca Ortiz", "Kick");

        // Only the kicked member disappears; the other remaining member still shows.
        assertNull(findText(members.getWindow().getDecorView(), "Bianca Ortiz"));
        assertNotNull(findText(members.getWindow().getDecorView(), "Chen Li"));
    }

    @Test
    public void unbanChecksABannedMemberAndUnbansIt() {
        CCShowChatroomUsersActivity members = openFromMenu(R.id.group_menu_members);
        memberMenu(members, "Chen Li", "Ban");
        // A ban also removes the member from the visible member list, before the unban screen is
        // opened.
        assertNull(findText(members.getWindow().getDecorView(), "Chen Li"));

        UnbanChatroomUserActivity unban = openFromMenu(R.id.group_menu_unban);
        View row = findText(unban.getWindow().getDecorView(), "Chen Li");
        ((View) row.getParent()).performClick();
        unban.findViewById(R.id.unban_button).performClick();
        assertTrue(unban.isFinishing());

        // Reopening the screen reloads the banned list, which is now empty, so no name shows and
        // the empty view is visible.
        unban = openFromMenu(R.id.group_menu_unban);
        assertNull(findText(unban.getWindow().getDecorView(), "Chen Li"));
        assertTrue(unban.findViewById(R.id.unban_empty).isShown());
    }

    @Test
    public void invitedUserFoundBySearchBecomesAMember() {
        CCInviteUserActivity invite = openFromMenu(R.id.group_menu_invite);
        ((SearchView) invite.findViewById(R.id.invite_search)).setQuery("Eva", false);
        ListView list = (ListView) invite.findViewById(R.id.invite_list);
        AppLauncher.idle();
        assertEquals(1, list.getCount());
        // Selecting the only result at position 0 marks it for invitation, and the invite button
        // then adds it to the group and closes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        invite.findViewById(R.id.invite_button).performClick();
        assertTrue(invite.isFinishing());

        CCShowChatroomUsersActivity members = openFromMenu(R.id.group_menu_members);
        assertNotNull(findText(members.getWindow().getDecorView(), "Eva Novak"));
    }

    @Test
    public void broadcastInviteSendsPickedUsersAndCloses() {
        // as the broadcaster's video screen opens it
        Intent intent = new Intent(chat, CCInviteAVBroadcastUsers.class).putExtra("ROOM_NAME", "room5");
        // setup takes the activity through create, start and resume, so the list already has child
        // views to click.
        CCInviteAVBroadcastUsers invite = Robolectric.buildActivity(CCInviteAVBroadcastUsers.class, intent).setup().get();
        ListView list = (ListView) invite.findViewById(R.id.invite_list);
        // Picking the row at position 1 puts one user in the adapter's invite list; sending
        // empties that list and finishes the screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, invite.inviteUsersAdapter.getInviteList().length());
        invite.findViewById(R.id.invite_button).performClick();

        assertEquals(0, invite.inviteUsersAdapter.getInviteList().length());
        assertTrue(invite.isFinishing());
    }
}
