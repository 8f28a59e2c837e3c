/*
 * Drives the create-group screen from the main menu and checks two outcomes: a password-type group
 * with an empty password is refused, and one with a password is saved and opens its chat as owner.
 * Before each test, openFromMainMenu opens the overflow popup, taps its create item and keeps the
 * activity that tap started. fill types a name and password, picks the password type in the type
 * dialog and confirms it, then taps create. It idles the main looper after each asynchronous step
 * so dialog handling and saving finish before any assertion runs.
 */
package activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cometchat.solberix.com.readyui.R;
import models.Groups;
import testsupport.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a group from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class CCGroupCreateTest {

    /**
     * Fresh for every test; both tests act only on this instance.
     */
    CCCreateChatroomActivity create;

    @Before
    public void openFromMainMenu() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        // The create item lives inside a popup that the overflow action opens, so the action must
        // be clicked first or menuPopup has no content to search.
        shadowOf(main).clickMenuItem(R.id.cc_action_more);
        main.menuPopup.getContentView().findViewById(R.id.cc_menu_create_group).performClick();
        // follow returns the activity that main just started, which here is the create screen.
        create = AppLauncher.follow(main);
    }

    void fill(String name, String password) {
        ((EditText) create.findViewById(R.id.create_chatroom_name)).setText(name);
        create.passwordInput.setText(password);
        // Tapping the type text opens the type chooser; it is fetched next as the latest alert
        // dialog.
        create.chatroomTypeText.performClick();
        // The radio group has no handle of its own here, so it is reached as the public button's
        // parent; the checked option only takes effect once the positive button confirms it.
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) types.findViewById(R.id.create_chatroom_radio_btn_public).getParent())
                .check(R.id.create_chatroom_radio_btn_password);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        // The create tap must come after the idle above, so that the type choice has been applied
        // when the form is validated.
        create.findViewById(R.id.create_chatroom_button).performClick();
        AppLauncher.idle();
    }

    @Test
    public void passwordGroupWithoutPasswordIsRefused() {
        // Count taken first, so the last assertion proves the refused form saved nothing.
        int groups = Groups.getAllGroups().size();
        fill("Design", "");

        // The password field stays visible because the password type was chosen, and the empty
        // value is rejected with this error.
        assertEquals(View.VISIBLE, create.passwordLayout.getVisibility());
        assertEquals("Please enter a password", create.passwordInput.getError().toString());
        assertEquals(groups, Groups.getAllGroups().size());
    }

    @Test
    public void createdGroupIsStoredAndItsChatOpensAsOwner() {
        fill("Design", "secret");

        assertTrue(create.isFinishing());
        CCGroupChatActivity chat = AppLauncher.follow(create);
        assertEquals("Design", chat.getTitle().toString());
        assertTrue(chat.getIntent().getBooleanExtra("INTENT_CHATROOM_ISOWNER", false));
        // The stored record for the new group must have type 1 after the password option was
        // chosen in fill.
        assertEquals(1, Groups.getGroupDetails(chat.groupId).type);
    }
}
