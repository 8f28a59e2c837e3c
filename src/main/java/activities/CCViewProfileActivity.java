/*
 * Shows the signed-in user's name, availability and status message, and lets the user change each
 * one. onCreate takes the name from SessionData. It shows the stored STATUS preference as a
 * translated label and wires the rows to a name dialog, an availability radio dialog and
 * CCStatusMessageActivity. onResume rereads STATUS_MESSAGE, so a message edited on that other
 * screen shows when the user comes back. The activity is itself the DialogButtonClickListener for
 * the name dialog, and it updates the session and the view only after the server accepts the new
 * name.
 */
package activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.interfaces.DialogButtonClickListener;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.Logger;
import com.solberix.utils.SessionData;

import org.json.JSONObject;

import java.util.Locale;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * The signed-in user's profile: name, availability and status message.
 */
public class CCViewProfileActivity extends AppCompatActivity implements DialogButtonClickListener {

    static final String TAG = "CCViewProfileActivity";

    TextView statusTextView, nameTextView, statusMessageTextView;
    CometChat cometChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before status() reads STATUS a few lines below.
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_view_profile);
        cometChat = CometChat.getInstance(this);
        nameTextView = (TextView) findViewById(R.id.cc_profile_name);
        statusTextView = (TextView) findViewById(R.id.cc_profile_status);
        statusMessageTextView = (TextView) findViewById(R.id.cc_profile_status_message);
        nameTextView.setText(SessionData.getInstance().getName());
        // The label key is LANG_ plus the upper-cased status, so "busy" becomes LANG_BUSY.
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
        statusTextView.setText(lang("LANG_" + status().toUpperCase(Locale.ROOT)));
        nameTextView.setOnClickListener(new EditNameClickListener(this));
        findViewById(R.id.cc_profile_edit_name).setOnClickListener(new EditUsernameClickListener(this));
        findViewById(R.id.cc_profile_status_message_row).setOnClickListener(new ProfileClickListener(this));
        findViewById(R.id.cc_profile_status_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvailabilityDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper.initialize(this);
        // Read here rather than in onCreate, so the message saved by CCStatusMessageActivity
        // appears on return.
        statusMessageTextView.setText(PreferenceHelper.get("STATUS_MESSAGE"));
    }

    /**
     * When no STATUS is stored, the status counts as available, so both the label and the dialog's
     * checked button fall back to it.
     */
    private String status() {
        String status = PreferenceHelper.get("STATUS");
        return status == null ? "available" : status;
    }

    private String lang(String key) {
        // SettingSubType.valueOf throws IllegalArgumentException for a key with no matching
        // constant, so every key built here needs a LANG_ constant.
        return (String) cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.valueOf(key)));
    }

    void showAvailabilityDialog() {
        View view = getLayoutInflater().inflate(R.layout.cc_dialog_set_status, null);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.set_status_radio_group);
        // ids and statuses are parallel arrays, with index i pairing a radio button with its
        // status, so both must keep the same order and length.
        int[] ids = {R.id.set_status_radio_btn_available, R.id.set_status_radio_btn_bussy, R.id.set_status_radio_btn_invisible, R.id.set_status_radio_btn_offline};
        String[] statuses = {"available", "busy", "invisible", "offline"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) view.findViewById(ids[i])).setText(lang("LANG_" + statuses[i].toUpperCase(Locale.ROOT)));
            // Only the button whose status equals the stored one is checked, and status() is
            // reread on each pass.
            if (statuses[i].equals(status())) {
                group.check(ids[i]);
            }
        }
        // OK hands the radio group to AvailabilityStatusDialogListener so it can read the choice.
        // Cancel has a null listener and only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.cc_set_status).setView(view)
                .setPositiveButton(R.string.cc_ok, new AvailabilityStatusDialogListener(this, group))
                .setNegativeButton(R.string.cc_cancel, null).show();
    }

    void handleProfileClick() {
        startActivity(new Intent(this, CCStatusMessageActivity.class));
    }

    /** The name dialog (id 2): set saves a non-empty name through the server, cancel closes. */
    @Override
    public void onButtonClick(final AlertDialog dialog, View view, int which, int dialogId) {
        // A different dialog id, or any button other than the positive one, just closes the
        // dialog.
        if (dialogId != 2 || which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        EditText input = (EditText) view.findViewById(R.id.edittextDialogueInput);
        final String name = input.getText().toString().trim();
        // A name that is empty or only spaces leaves the dialog open with an error on the field,
        // so the user can try again.
        if (TextUtils.isEmpty(name)) {
            input.setError(lang("LANG_ENTER_USERNAME"));
            return;
        }
        // The session, the label and the dialog change only in successCallback. On failure the
        // dialog stays open and the reply is only logged.
        cometChat.changeUsername(name, new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                SessionData.getInstance().setName(name);
                nameTextView.setText(name);
                dialog.dismiss();
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "changeUsername(): failCallback: " + response);
            }
        });
    }
}
