/*
 * View holder for a group status row; it caches the single status TextView, found by id when the
 * holder is built.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

class GroupStatusHolder extends RecyclerView.ViewHolder {

	public TextView groupStatus;

	public GroupStatusHolder(View view) {
		super(view);
		groupStatus = (TextView) view.findViewById(R.id.txt_group_status);
	}
}
