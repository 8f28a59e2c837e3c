package activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.pojos.CCSettingMapper;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Creates a group: a name, a type (public, password protected, invitation only) and, for the
 * protected type, a password.
 */
public class CCCreateChatroomActivity extends AppCompatActivity {

    static final String TAG = "CCCreateChatroomActivity";

    EditText passwordInput;
    TextView chatroomTypeText, passwordLabel;
    View passwordLayout;
    CometChat cometChat;
    private EditText nameInput;
    private RadioGroup typeGroup;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_create_chatroom);
        setTitle(R.string.cc_group_create);
        cometChat = CometChat.getInstance(this);
        nameInput = (EditText) findViewById(R.id.create_chatroom_name);
        passwordInput = (EditText) findViewById(R.id.create_chatroom_password);
        chatroomTypeText = (TextView) findViewById(R.id.create_chatroom_type);
        passwordLabel = (TextView) findViewById(R.id.create_chatroom_password_label);
        passwordLayout = findViewById(R.id.create_chatroom_password_layout);
        typeGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.cc_create_chatroom_type, null);
        // only OK closes it, so the checked type is always the one applied to the form
        final AlertDialog typeDialog = new AlertDialog.Builder(this).setView(typeGroup).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ChatroomTypeClickListener(this, typeGroup)).create();
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == chatroomTypeText) {
                    typeDialog.show();
                } else {
                    createChatroom();
                }
            }
        };
        chatroomTypeText.setOnClickListener(clicks);
        findViewById(R.id.create_chatroom_button).setOnClickListener(clicks);
    }

    private void createChatroom() {
        String name = nameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        int checked = typeGroup.getCheckedRadioButtonId();
        int type = checked == R.id.create_chatroom_radio_btn_password ? 1 : checked == R.id.create_chatroom_radio_btn_invite ? 2 : 0;
        if (name.isEmpty()) {
            nameInput.setError(language(SettingSubType.LANG_ENTER_GROUP_NAME));
        } else if (type == 1 && password.isEmpty()) {
            passwordInput.setError(language(SettingSubType.LANG_ENTER_PASSWORD));
        } else {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.cc_group_create));
            cometChat.createGroup(name, password, type, new CreateChatroomCallback(this, name));
        }
    }

    private String language(SettingSubType key) {
        return (String) cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, key));
    }

    void hideProgressDialog() {
        progressDialog.dismiss();
    }
}
