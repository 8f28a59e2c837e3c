package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.pojos.CCSettingMapper;

import java.util.Arrays;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Lists the languages; the saved code is checked, a tap saves the choice.
 */
public class CCSelectLanguageActivity extends AppCompatActivity {

    String[] languageCodes;
    int selectedLanguageIndex;
    int checkedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setTitle(R.string.cc_language);
        checkedColor = (Integer) CometChat.getInstance(this).getCCSetting(new CCSettingMapper(SettingType.UI_SETTINGS, SettingSubType.COLOR_PRIMARY));
        languageCodes = getResources().getStringArray(R.array.cc_language_codes);
        selectedLanguageIndex = Arrays.asList(languageCodes).indexOf(PreferenceHelper.get("SELECTED_LANGUAGE_ONO"));
        ListView list = new ListView(this);
        list.setAdapter(new LanguageListAdapter(this, this, getResources().getStringArray(R.array.cc_language_names)));
        setContentView(list);
    }
}
