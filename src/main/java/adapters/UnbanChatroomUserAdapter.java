/*
 * Lists the group's banned members from UnbanUsers items and tracks which ids are chosen for
 * unbanning. getView binds each row and hands a fresh UnbanUserClickListener the adapter, the
 * holder and the user. setUserChecked keeps the chosen ids, and getCheckedIds returns them as a
 * JSON array.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberix.custom.RoundedImageView;

import org.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cometchat.solberix.com.readyui.R;
import pojo.UnbanUsers;

/**
 * The group's banned members; a tap on a row checks or unchecks it for unbanning.
 */
public class UnbanChatroomUserAdapter extends ArrayAdapter<UnbanUsers> {

    /**
     * A linked set keeps an id once however often it is checked, and getCheckedIds lists the ids
     * in the order they were first checked.
     */
    private final Set<String> checkedIds = new LinkedHashSet<String>();

    public UnbanChatroomUserAdapter(Context context, List<UnbanUsers> users) {
        super(context, 0, users);
    }

    public JSONArray getCheckedIds() {
        // A new array is built on every call, so later checks do not change an array already
        // handed out.
        return new JSONArray(checkedIds);
    }

    void setUserChecked(UnbanUsers user, boolean checked) {
        if (checked) {
            checkedIds.add(user.getId());
        } else {
            checkedIds.remove(user.getId());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnbanUserViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cc_group_user_check_item, parent, false);
            holder = new UnbanUserViewHolder(this);
            holder.rowLayout = (RelativeLayout) convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.user_check_name);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.user_check_avatar);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.user_check_box);
            convertView.setTag(holder);
        } else {
            // For a recycled row, the views found once are reused from the tag.
            holder = (UnbanUserViewHolder) convertView.getTag();
        }
        UnbanUsers user = getItem(position);
        holder.nameText.setText(user.getName());
        holder.checkBox.setChecked(user.isChecked());
        Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.cc_avatar).into(holder.avatar);
        // A new listener is set on every bind, so a recycled row acts on the user now shown, not
        // the one it was built for.
        holder.rowLayout.setOnClickListener(new UnbanUserClickListener(this, holder, user));
        return convertView;
    }
}
