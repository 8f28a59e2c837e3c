/*
 * Applies a tapped language row: it records the index in the language activity, redraws the list,
 * stores the choice in preferences and closes the screen.
 */
package activities;

import android.view.View;

import com.solberix.helpers.PreferenceHelper;

class LanguageItemClickListener implements View.OnClickListener {

    final LanguageListAdapter adapter;

    final int position;

    /*package*/ LanguageItemClickListener(final LanguageListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedLanguageIndex = position;
        adapter.notifyDataSetChanged();
        // The code and the name are read at the same position, so the activity's languageCodes and
        // the adapter's languages must line up index for index.
        PreferenceHelper.save("SELECTED_LANGUAGE_ONO", adapter.activity.languageCodes[position]);
        PreferenceHelper.save("SELECTED_LANGUAGE", adapter.languages[position]);
        adapter.activity.finish();
    }

}
