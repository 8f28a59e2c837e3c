/*
 * Feeds the language picker list. Each row shows one name from the languages array, with a radio
 * button checked only at the activity's selectedLanguageIndex. Rows are recycled through a
 * LanguageViewHolder kept as the view tag. Every bind tints the button and attaches a fresh
 * LanguageItemClickListener for that position, which writes the choice back to the activity.
 */
package activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

class LanguageListAdapter extends BaseAdapter {

    final CCSelectLanguageActivity activity;

    /**
     * Row count and labels come from this array; its order fixes the positions used for the
     * selection and for the codes stored on click.
     */
    String[] languages;

    private Context context;

    public LanguageListAdapter(final CCSelectLanguageActivity activity, Context context, String[] languages) {
        this.activity = activity;
        this.languages = languages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    public String getLanguage(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getLanguage(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LanguageViewHolder holder;

        // A row is inflated and its child views cached in a new holder only when no recycled view
        // is passed in; otherwise the holder comes from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cc_custom_list_item_select_language, parent, false);
            holder = new LanguageViewHolder(this);
            holder.languageText = (TextView) view.findViewById(R.id.txt_Lang);
            holder.radioButton = (RadioButton) view.findViewById(R.id.radio_btn_lang);
            holder.languageContainer = (LinearLayout) view.findViewById(R.id.lang_container);
            view.setTag(holder);
        } else {
            holder = (LanguageViewHolder) view.getTag();
        }

        holder.languageText.setText(languages[position]);

        // States are matched in order and the first match wins: disabled, then unchecked, then
        // checked. An enabled, checked button fails the first two and gets activity.checkedColor;
        // a disabled one is black whatever its check state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        // Colours pair with the states above by index.
        int[] colors = new int[]{
                Color.BLACK,
                Color.parseColor("#8e8e92"),
                activity.checkedColor
        };

        ColorStateList myList = new ColorStateList(states, colors);

        // setButtonTintList exists from API 21, so older devices keep the default radio colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.radioButton.setButtonTintList(myList);
        }

        // Both branches set the check state because a recycled row may still carry the previous
        // row's state.
        if (activity.selectedLanguageIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        holder.languageContainer.setOnClickListener(new LanguageItemClickListener(this, position));

        return view;
    }

}
