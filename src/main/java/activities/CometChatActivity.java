/*
 * The main screen: a ViewPager of three ChatListFragment tabs whose titles come from the LANGUAGE
 * settings, plus a menu popup. A receiver for LIST_DATA_UPDATED_BROADCAST and every onResume both
 * call handleCustomBroadcast, which refreshes all the tabs through the tabs array. onCreate also
 * starts a thread that binds CCSubscribeService through CometChatServiceConnection, and on Android
 * 13 or later it asks for the notification permission. onDestroy unregisters the receiver and
 * unbinds the service only if isBound says the bind went through.
 */
package activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.CommonUtils;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import services.CCSubscribeService;

/**
 * The launcher: recent chats, contacts and groups in three tabs, and the main menu.
 */
public class CometChatActivity extends AppCompatActivity {

    static final String TAG = "CometChatActivity";

    /**
     * Set by the first back press and cleared by ClearFlagRunnable two seconds later. A second
     * press while it is set leaves the screen.
     */
    boolean isFlagSet;
    CCSubscribeService subscribeService;
    /**
     * onDestroy calls unbindService only while this is true, and then resets it.
     */
    boolean isBound;
    CometChatServiceConnection serviceConnection;
    CustomBroadcastReceiver receiver;
    PopupWindow menuPopup;
    /**
     * The index is the tab position. ChatListFragment.onCreateView overwrites each slot with the
     * fragment the pager actually shows, so after re-creation the slots point at live fragments.
     */
    final ChatListFragment[] tabs = new ChatListFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_cometchat);
        CometChat cometChat = CometChat.getInstance(this);
        SettingSubType[] titles = {SettingSubType.LANG_RECENT_TAB, SettingSubType.LANG_CONTACT_TAB, SettingSubType.LANG_GROUP_TAB};
        CometChatPagerAdapter pagerAdapter = new CometChatPagerAdapter(this, getSupportFragmentManager());
        // The loop index is both the tab argument and the index into titles, so titles must stay
        // in tab order.
        for (int i = 0; i < 3; i++) {
            tabs[i] = ChatListFragment.newInstance(i);
            pagerAdapter.addFragment(tabs[i], (String) cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, titles[i])));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.cc_view_pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.cc_tabs)).setupWithViewPager(pager);

        receiver = new CustomBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("LIST_DATA_UPDATED_BROADCAST");
        CommonUtils.registerReceiver(this, receiver, filter);
        serviceConnection = new CometChatServiceConnection(this);
        // serviceConnection is created before ServiceBindThread starts, because the thread is
        // given this activity and the bind uses that connection.
        new ServiceBindThread(this).start();
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request. The value 1 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CCViewUserProfileActivity.hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper.initialize(this);
        // Refreshes every tab on return, so lists changed on other screens show at once.
        handleCustomBroadcast();
    }

    void handleCustomBroadcast() {
        for (ChatListFragment tab : tabs) {
            tab.refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single action item always shows in the bar. onOptionsItemSelected builds the popup
        // when it is tapped.
        menu.add(Menu.NONE, R.id.cc_action_more, Menu.NONE, R.string.cc_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.cc_action_more) {
            return super.onOptionsItemSelected(item);
        }
        View content = getLayoutInflater().inflate(R.layout.cc_main_menu_popup, null);
        // The popup is created focusable, so it receives key events such as back while it is
        // shown.
        menuPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each entry's listener gets the popup, so it can dismiss the popup before acting, as the
        // settings entry does.
        content.findViewById(R.id.cc_menu_create_group).setOnClickListener(new CreateChatroomClickListener(this, menuPopup));
        content.findViewById(R.id.cc_menu_broadcast).setOnClickListener(new BroadcastMessageClickListener(this, menuPopup));
        content.findViewById(R.id.cc_menu_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                startActivity(new Intent(CometChatActivity.this, CCSettingsActivity.class));
            }
        });
        menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isFlagSet) {
            super.onBackPressed();
            return;
        }
        isFlagSet = true;
        Toast.makeText(this, R.string.cc_press_back_again, Toast.LENGTH_SHORT).show();
        // 2000 ms is the window in which a second back press exits.
        new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver(receiver);
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        super.onDestroy();
    }
}
