package activities;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.CommonUtils;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import adapters.ContactsCompletionView;
import adapters.InviteViaSmsAdapter;
import adapters.InviteViaSmsAdapter.PhoneContact;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Invites phone contacts by SMS: pick contacts as tokens, type the text, send.
 */
public class CCInviteViaSmsActivity extends AppCompatActivity implements TokenCompleteTextView.TokenListener<PhoneContact> {

    InviteViaSmsAdapter contactsAdapter;
    ContactsCompletionView contactsTokenView;
    CometChat settingsHelper;
    ProgressWheel progressView;
    EditText messageEditText;
    List<PhoneContact> selectedContacts = new ArrayList<>();
    private final BroadcastReceiver sentReceiver = new SmsSentReceiver(this), deliveredReceiver = new SmsDeliveredReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_invite_via_sms);
        setTitle(R.string.cc_invite_sms);
        settingsHelper = CometChat.getInstance(this);
        contactsTokenView = (ContactsCompletionView) findViewById(R.id.cc_sms_contacts);
        progressView = (ProgressWheel) findViewById(R.id.cc_sms_progress);
        messageEditText = (EditText) findViewById(R.id.cc_sms_message);
        findViewById(R.id.cc_sms_send).setOnClickListener(new InviteSmsClickListener(this));
        register(sentReceiver, "SMS_SENT");
        register(deliveredReceiver, "SMS_DELIVERED");
        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS};
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    private void register(BroadcastReceiver receiver, String action) {
        CommonUtils.registerReceiver(this, receiver, new IntentFilter(action));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            new InviteContactsCallback(this).failCallback("READ_CONTACTS denied");
        }
    }

    /** Reads every phone number of the phone's contacts. */
    void loadContacts() {
        ArrayList<PhoneContact> contacts = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            new InviteContactsCallback(this).failCallback("no contacts provider");
            return;
        }
        while (cursor.moveToNext()) {
            contacts.add(new PhoneContact(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        new InviteContactsCallback(this).successCallback(contacts);
    }

    /** Sends the text to each selected number; the reports come back to the two receivers. */
    void sendSms(String message) {
        if (selectedContacts.isEmpty()) {
            Toast.makeText(this, (String) settingsHelper.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_NO_CONTACT_SELECTED)), Toast.LENGTH_SHORT).show();
            return;
        }
        PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent delivered = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        for (PhoneContact contact : selectedContacts) {
            SmsManager.getDefault().sendTextMessage(contact.number, null, message, sent, delivered);
        }
    }

    @Override
    public void onTokenAdded(PhoneContact token) {
        // The recipients are read from the token view when sending.
    }

    @Override
    public void onTokenRemoved(PhoneContact token) {
        // As above.
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(sentReceiver);
        unregisterReceiver(deliveredReceiver);
        super.onDestroy();
    }
}
