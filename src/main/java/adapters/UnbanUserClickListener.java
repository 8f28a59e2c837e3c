/*
 * Toggles a banned user's selection when the row is tapped. The check box, the user object's flag
 * and the adapter's record change together, then the list is asked to redraw.
 */
package adapters;

import android.view.View;

import pojo.UnbanUsers;

class UnbanUserClickListener implements View.OnClickListener {
    final UnbanChatroomUserAdapter adapter;
    final UnbanUserViewHolder holder;
    final UnbanUsers user;

    UnbanUserClickListener(UnbanChatroomUserAdapter adapter, UnbanUserViewHolder holder, UnbanUsers user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The box's current state decides the direction: a checked box goes to false, an unchecked
        // one to true.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            user.setChecked(false);
            adapter.setUserChecked(user, false);
            adapter.notifyDataSetChanged();
        } else {
            holder.checkBox.setChecked(true);
            user.setChecked(true);
            adapter.setUserChecked(user, true);
            adapter.notifyDataSetChanged();
        }
    }

}
