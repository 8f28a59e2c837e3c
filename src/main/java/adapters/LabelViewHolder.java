/*
 * Plain holder for a row's label view; nothing in this class assigns it.
 */
package adapters;

import android.widget.TextView;

class LabelViewHolder {
    public TextView label;
}
