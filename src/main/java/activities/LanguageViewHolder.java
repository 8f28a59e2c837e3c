/*
 * Caches one language row's text, radio button and container so getView can reuse them from the
 * view tag without looking them up again.
 */
package activities;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class LanguageViewHolder {

    final LanguageListAdapter adapter;

    public TextView languageText;

    public RadioButton radioButton;

    public LinearLayout languageContainer;

    /*package*/ LanguageViewHolder(final LanguageListAdapter adapter) {
        this.adapter = adapter;
    }

}
