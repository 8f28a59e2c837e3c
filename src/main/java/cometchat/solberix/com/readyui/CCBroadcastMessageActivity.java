/*
 * Lists every contact as a multiple-choice row. On send, it collects the checked contacts' ids,
 * sends the text once through CometChat.broadcastMessage, then stores a local copy per recipient
 * and closes. Row positions match the contacts list because the names are built from it in the
 * same order. Empty text or no selection stops before any request, with a message from the
 * language settings.
 */
package cometchat.solberix.com.readyui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.Logger;
import com.solberix.utils.SessionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import helpers.CCMessageHelper;
import models.Contact;

/**
 * Sends one text to each checked contact; each sent copy is stored in that contact's chat.
 */
public class CCBroadcastMessageActivity extends AppCompatActivity {

    static final String TAG = "CCBroadcastMessageActivity";

    CometChat cometChat;
    /**
     * Same order as the list rows; send maps checked positions back through it.
     */
    List<Contact> contacts;
    ListView usersList;
    EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_broadcast_message);
        setTitle(R.string.cc_broadcast_message);
        cometChat = CometChat.getInstance(this);
        contacts = Contact.getAllContacts();
        ArrayList<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.name);
        }
        usersList = (ListView) findViewById(R.id.cc_broadcast_users);
        usersList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        messageInput = (EditText) findViewById(R.id.cc_broadcast_input);
        findViewById(R.id.cc_broadcast_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private String lang(SettingSubType key) {
        // The setting comes back as an Object; language entries are read as String.
        return (String) cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, key));
    }

    void send() {
        // Leading and trailing spaces are trimmed, so a text of only spaces counts as empty.
        final String text = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            messageInput.setError(lang(SettingSubType.LANG_EMPTY_MESSAGE));
            return;
        }
        final JSONArray userIds = new JSONArray();
        SparseBooleanArray checked = usersList.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            // get(i) is false for positions never checked.
            if (checked.get(i)) {
                userIds.put(contacts.get(i).id);
            }
        }
        if (userIds.length() == 0) {
            Toast.makeText(this, lang(SettingSubType.LANG_SELECT_ATLEAST_ONE_USER), Toast.LENGTH_SHORT).show();
            return;
        }
        cometChat.broadcastMessage(userIds, text, new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                // Pairs the i-th returned message id with the i-th recipient in userIds, so the
                // answer must list ids in the order they were sent.
                JSONArray ids = response.optJSONArray("ids");
                try {
                    for (int i = 0; i < ids.length(); i++) {
                        JSONObject message = new JSONObject().put("id", ids.getLong(i))
                                .put("from", SessionData.getInstance().getId()).put("to", userIds.getLong(i))
                                .put("message", text).put("type", "text").put("sent", System.currentTimeMillis() / 1000);
                        // Skipped there when a message with this remote id is already stored.
                        CCMessageHelper.processOneOnOneMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the screen even when building a copy failed; on a failed request, below,
                // the screen stays open with the text.
                finish();
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "broadcastMessage(): failCallback: " + response);
            }
        });
    }
}
