/*
 * Covers the settings screen and the screens it opens: where each row leads, logout, the chat and
 * notification switches and how they shape incoming-message notifications, language choice, the
 * game web view, unblocking, announcements and bots, SMS invites, and profile edits. openSettings
 * starts the app and opens settings from the main menu. open clicks a view on an activity and
 * follows the activity it started, so tests chain screens from settings. Results are read back
 * through PreferenceHelper and SessionData, where switches store "1" or "0". PhoneContacts is
 * registered under the contacts authority so the SMS invite screen has two fixed contacts to
 * offer.
 */
package activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.solberix.activities.CCWebViewActivity;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.SessionData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import models.Contact;
import testsupport.AppLauncher;

import static activities.CometChatActivityTest.NOOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CCSettingsActivityTest {

    /**
     * Returns a settings screen on a newly started app; CometChatActivityTest.menu opens the
     * settings item from the main activity's menu.
     */
    static CCSettingsActivity openSettings() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        CometChatActivityTest.menu(main, R.id.cc_menu_settings);
        return AppLauncher.follow(main);
    }

    /**
     * Clicks the view with the given id on from and returns the activity that click started; the
     * caller's variable decides T.
     */
    static <T extends Activity> T open(Activity from, int view) {
        from.findViewById(view).performClick();
        return AppLauncher.follow(from);
    }

    @Test
    public void settingsShowsBlockedCountAndOpensEachScreen() {
        // Blocking user 3 before settings opens is what makes the blocked count read "1" when the
        // screen is created.
        CometChat.getInstance(RuntimeEnvironment.getApplication()).blockUser("3", NOOP);
        CCSettingsActivity settings = openSettings();
        assertEquals("1", settings.blockedUsersCountView.getText().toString());
        // rows and screens are parallel arrays: index i pairs a settings row with the activity
        // class it must start. Chat and notifications both open CCChatSettingsActivity and differ
        // by the isChatSetting extra, which must be false for notifications.
        int[] rows = {R.id.cc_settings_announcements, R.id.cc_settings_bots, R.id.cc_settings_chat, R.id.cc_settings_notifications,
                R.id.cc_settings_language, R.id.cc_settings_games, R.id.cc_settings_blocked, R.id.cc_settings_profile, R.id.cc_settings_invite_sms};
        Class<?>[] screens = {CCAnnouncementsActivity.class, CCBotsActivity.class, CCChatSettingsActivity.class, CCChatSettingsActivity.class,
                CCSelectLanguageActivity.class, CCSinglePlayerGameActivity.class, CCUnblockuserActivity.class, CCViewProfileActivity.class, CCInviteViaSmsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each step of the loop sees
            // only the intent its own row started.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (rows[i] == R.id.cc_settings_notifications) {
                assertFalse(next.getBooleanExtra("isChatSetting", true));
            }
        }
        // Share starts an ACTION_SEND intent carrying the invite text instead of opening an app
        // screen.
        settings.findViewById(R.id.cc_settings_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me on this chat app!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutLeavesNoSession() {
        CCSettingsActivity settings = openSettings();
        // A saved status is planted so the test can show that logout clears preferences as well as
        // the session.
        PreferenceHelper.save("STATUS", "busy");
        settings.findViewById(R.id.cc_settings_logout).performClick();
        // After logout the session id is 0, the planted status is gone and the screen finishes.
        assertEquals(0, SessionData.getInstance().getId());
        assertNull(PreferenceHelper.get("STATUS"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchesSaveAndNotificationsOffDisableSoundAndVibrate() {
        CCSettingsActivity settings = openSettings();
        CCChatSettingsActivity chat = open(settings, R.id.cc_settings_chat);
        // The chat variant hides the notification switches and the notifications variant hides the
        // read-tick switch, so one activity serves both rows.
        assertFalse(chat.notificationSwitch.isShown());
        // Switches start on and store "0" when tapped off; the last-seen tap only has to run
        // without error.
        chat.readTickSwitch.performClick();
        assertEquals("0", PreferenceHelper.get("READ_TICK_ON"));
        chat.lastSeenSwitch.performClick();

        CCChatSettingsActivity notifications = open(settings, R.id.cc_settings_notifications);
        assertFalse(notifications.readTickSwitch.isShown());
        notifications.vibrateSwitch.performClick();
        assertEquals("0", PreferenceHelper.get("NOTIFICATION_VIBRATE"));
        // Turning notifications off stores "0" and disables the sound and vibrate switches;
        // turning them on again stores "1" and enables them.
        notifications.notificationSwitch.performClick();
        assertEquals("0", PreferenceHelper.get("NOTIFICATION_ON"));
        assertFalse(notifications.notificationSoundSwitch.isEnabled());
        assertFalse(notifications.vibrateSwitch.isEnabled());
        notifications.notificationSwitch.performClick();
        assertEquals("1", PreferenceHelper.get("NOTIFICATION_ON"));
        assertTrue(notifications.notificationSoundSwitch.isEnabled());

        // A saved "0" is shown as off when the screen opens again.
        CCChatSettingsActivity again = open(settings, R.id.cc_settings_notifications);
        assertFalse(again.vibrateSwitch.isChecked());
    }

    @Test
    public void incomingMessageIsNotifiedAsTheNotificationSettingsSay() throws Exception {
        CCChatSettingsActivity notifications = open(openSettings(), R.id.cc_settings_notifications);
        // Vibration is switched off before the message arrives, so the channel of the posted
        // notification must not vibrate.
        notifications.vibrateSwitch.performClick();
        // The message goes straight to the subscribe service's listener, as if user 3 had sent it
        // to user 1.
        AppLauncher.service().listener.onMessage(new JSONObject(
                "{\"id\":902,\"from\":3,\"to\":1,\"message\":\"See you at five\",\"type\":\"text\",\"sent\":1700000000}"));
        NotificationManager manager = (NotificationManager) notifications.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the one notification this message posted: its title is the sender's contact
        // name and its text is the message body.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Chen Li", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See you at five", notification.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(manager.getNotificationChannel(notification.getChannelId()).shouldVibrate());
        // Tapping the notification opens the one-on-one chat with the sender, whose id travels as
        // a long CONTACT_ID of 3.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CCSingleChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3L, open.getLongExtra("CONTACT_ID", 0));

        // With notifications off and the earlier notification cancelled, a second message must
        // post nothing.
        notifications.notificationSwitch.performClick();
        manager.cancelAll();
        AppLauncher.service().listener.onMessage(new JSONObject(
                "{\"id\":903,\"from\":3,\"to\":1,\"message\":\"Running late\",\"type\":\"text\",\"sent\":1700000100}"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void choosingALanguageSavesCodeAndName() {
        CCSelectLanguageActivity languages = open(openSettings(), R.id.cc_settings_language);
        // The language list is reached as the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) languages.findViewById(android.R.id.content)).getChildAt(0);
        // Row 3 holds French: choosing it saves both the code and the display name, then closes
        // the screen.
        list.getChildAt(3).performClick();
        assertEquals("fr", PreferenceHelper.get("SELECTED_LANGUAGE_ONO"));
        assertEquals("French", PreferenceHelper.get("SELECTED_LANGUAGE"));
        assertTrue(languages.isFinishing());
    }

    @Test
    public void gameLoadsItsPageAndHidesTheBarOnceItLeavesIt() {
        CCSinglePlayerGameActivity game = open(openSettings(), R.id.cc_settings_games);
        // On open, the web view loads gameUrl by itself.
        assertEquals(game.gameUrl, shadowOf(game.webView).getLastLoadedUrl());
        // A URL equal to gameUrl keeps the action bar shown; gameUrl with more characters after it
        // hides the bar.
        shadowOf(game.webView).getWebViewClient().shouldOverrideUrlLoading(game.webView, game.gameUrl);
        assertTrue(game.getSupportActionBar().isShowing());
        shadowOf(game.webView).getWebViewClient().shouldOverrideUrlLoading(game.webView, game.gameUrl + "puzzle");
        assertFalse(game.getSupportActionBar().isShowing());
    }

    @Test
    public void unblockingRemovesTheUserFromTheList() {
        CometChat.getInstance(RuntimeEnvironment.getApplication()).blockUser("3", NOOP);
        CCUnblockuserActivity unblock = open(openSettings(), R.id.cc_settings_blocked);
        // showUnblockOption stays false until a row is chosen. The item click passes id 3, the
        // blocked user, and the unblock menu item then empties the list.
        assertFalse(unblock.showUnblockOption);
        unblock.listView.performItemClick(unblock.listView.getChildAt(0), 0, 3);
        assertTrue(unblock.showUnblockOption);
        shadowOf(unblock).clickMenuItem(R.id.cc_action_unblock);
        AppLauncher.idle();
        assertEquals(0, unblock.listView.getAdapter().getCount());
        // showuser goes back to 1 for contact 3, the opposite of the 0 that blocking sets in the
        // single-chat test.
        assertEquals(1, Contact.getContactDetails(3).showuser);
    }

    @Test
    public void announcementsAndBotsListTheServersEntries() {
        CCSettingsActivity settings = openSettings();
        Activity announcements = open(settings, R.id.cc_settings_announcements);
        ListView list = (ListView) announcements.findViewById(R.id.cc_list);
        // An announcement item starts with its text and a newline; a bot item reads as name,
        // newline, description.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Welcome to the chat.\n"));
        Activity bots = open(settings, R.id.cc_settings_bots);
        list = (ListView) bots.findViewById(R.id.cc_list);
        assertEquals("Helper Bot\nAnswers questions about the app", list.getAdapter().getItem(0));
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returning true marks the provider ready; it keeps no state.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores uri, selection, args and order and always returns the same two rows, name then
         * number. MatrixCursor.addRow throws IllegalArgumentException unless the caller's
         * projection has exactly two columns.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann Lee", "+15550101"});
            cursor.addRow(new Object[]{"Bob Stone", "+15550102"});
            return cursor;
        }

        /**
         * The provider is read-only: type, insert, delete and update change nothing and report no
         * rows.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anSmsGoesToEachChosenContact() {
        // The provider and both permissions must be in place before the screen opens, so the
        // contact list loads and the token view is enabled.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        CCInviteViaSmsActivity invite = open(openSettings(), R.id.cc_settings_invite_sms);
        assertTrue(invite.contactsTokenView.isEnabled());
        // Sending with no message is refused with a toast, before any recipient is considered.
        invite.findViewById(R.id.cc_sms_send).performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());

        // Adds the contact at adapter position 1, whose number must become the SMS destination.
        invite.contactsTokenView.addObject(invite.contactsAdapter.getItem(1));
        AppLauncher.idle();
        invite.messageEditText.setText("Try this app");
        invite.findViewById(R.id.cc_sms_send).performClick();
        assertEquals("+15550102", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Try this app", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // The screen finishes only when the SMS_SENT broadcast, sent here to the app's own
        // package, reaches it.
        invite.sendBroadcast(new Intent("SMS_SENT").setPackage(invite.getPackageName()));
        AppLauncher.idle();
        assertTrue(invite.isFinishing());
    }

    @Test
    public void profileSetsAvailabilityNameAndOpensStatusMessage() {
        CCViewProfileActivity profile = open(openSettings(), R.id.cc_settings_profile);
        // The status row opens a dialog with a radio group; confirming the busy option saves
        // "busy" and shows "Busy".
        profile.findViewById(R.id.cc_profile_status_row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) dialog.findViewById(R.id.set_status_radio_group)).check(R.id.set_status_radio_btn_bussy);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertEquals("busy", PreferenceHelper.get("STATUS"));
        assertEquals("Busy", profile.statusTextView.getText().toString());

        profile.nameTextView.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) dialog.findViewById(R.id.edittextDialogueInput);
        // A blank name is refused: the dialog stays open with an error on the field. A real name
        // closes it and updates both the session and the view.
        name.setText(" ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a name", name.getError().toString());
        name.setText("Alex R");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertFalse(dialog.isShowing());
        assertEquals("Alex R", SessionData.getInstance().getName());
        assertEquals("Alex R", profile.nameTextView.getText().toString());

        CCStatusMessageActivity status = open(profile, R.id.cc_profile_status_message_row);
        // A whitespace-only status message is refused with an error and saves nothing; a real one
        // is saved and shown.
        status.statusMessageInput.setText("   ");
        status.findViewById(R.id.cc_status_update).performClick();
        assertEquals("Please enter a status message", status.statusMessageInput.getError().toString());
        assertNull(PreferenceHelper.get("STATUS_MESSAGE"));
        status.statusMessageInput.setText("Working");
        status.findViewById(R.id.cc_status_update).performClick();
        assertEquals("Working", PreferenceHelper.get("STATUS_MESSAGE"));
        assertEquals("Working", status.statusMessageView.getText().toString());
    }

    @Test
    public void writeboardOpensInTheWebView() {
        CometChatActivity main = AppLauncher.<CometChatActivity>startApp().get();
        // openRow with tab 1 opens a contact's one-on-one chat, whose menu holds the writeboard
        // item.
        CCSingleChatActivity chat = AppLauncher.openRow(main, 1, "Bianca Ortiz");
        chat.findViewById(R.id.cc_single_menu).performClick();
        chat.chatMenu.getContentView().findViewById(R.id.cc_single_menu_writeboard).performClick();
        CCWebViewActivity web = AppLauncher.follow(chat);
        assertEquals("Writeboard", web.getTitle().toString());
        android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.webViewWebsite);
        // Only the prefix of the loaded URL is fixed by this test.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://localhost:8080/writeboard/"));
    }
}
