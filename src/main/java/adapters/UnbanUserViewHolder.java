/*
 * Holds the row layout, name, avatar and check box views of one unban row, plus the unban adapter
 * passed at construction.
 */
package adapters;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberix.custom.RoundedImageView;

class UnbanUserViewHolder {
    RelativeLayout rowLayout;
    TextView nameText;
    RoundedImageView avatar;
    CheckBox checkBox;
    final UnbanChatroomUserAdapter adapter;

    UnbanUserViewHolder(UnbanChatroomUserAdapter adapter) {
        this.adapter = adapter;
    }
}
