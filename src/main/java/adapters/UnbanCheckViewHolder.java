/*
 * Plain holder for a row's name and check box views.
 */
package adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class UnbanCheckViewHolder {

    public TextView nameText;
    public CheckBox checkBox;
}
