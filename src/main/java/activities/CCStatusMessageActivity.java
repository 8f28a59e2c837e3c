package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Shows the current status message and sends a new one.
 */
public class CCStatusMessageActivity extends AppCompatActivity {

    static final String TAG = "CCStatusMessageActivity";

    TextView statusMessageView;
    EditText statusMessageInput;
    CometChat cometChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_status_message);
        cometChat = CometChat.getInstance(this);
        statusMessageView = (TextView) findViewById(R.id.cc_current_status);
        statusMessageInput = (EditText) findViewById(R.id.cc_status_input);
        statusMessageView.setText(PreferenceHelper.get("STATUS_MESSAGE"));
        findViewById(R.id.cc_status_update).setOnClickListener(new StatusUpdateClickListener(this));
    }
}
