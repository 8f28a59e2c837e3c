/*
 * Shows blocked users from a JSONArray of objects with id and name, and keeps the ids checked for
 * unblocking as strings. toggleUnblock flips an id in that list. getView tags each checkbox with
 * the row's id and sets its state from the list, so recycled rows show the right state.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cometchat.solberix.com.readyui.R;

/**
 * Blocked users, each with a checkbox tagged with the user id; checked ids are kept here.
 */
public class UnblockUserAdapter extends BaseAdapter {

    private final Context context;
    private final JSONArray users;
    private final ArrayList<String> checkedIds = new ArrayList<>();

    public UnblockUserAdapter(Context context, JSONArray users) {
        this.context = context;
        this.users = users;
    }

    public void toggleUnblock(String id) {
        // remove returns true when the id was present, so a second toggle of "7" takes it out
        // instead of adding a duplicate.
        if (!checkedIds.remove(id)) {
            checkedIds.add(id);
        }
    }

    public ArrayList<String> getCheckedUsersList() {
        // Returns the live list, not a copy, so later toggles show up in it.
        return checkedIds;
    }

    @Override
    public int getCount() {
        return users.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return users.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // A row without an id gets 0.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UnbanCheckViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cc_unblock_user_list_item, parent, false);
            holder = new UnbanCheckViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.cc_unblock_user_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBoxUnblockUser);
            view.setTag(holder);
        } else {
            holder = (UnbanCheckViewHolder) view.getTag();
        }
        // Kept as a string so it matches the strings held in checkedIds.
        String id = String.valueOf(getItemId(position));
        holder.nameText.setText(getItem(position).optString("name"));
        holder.checkBox.setTag(id);
        holder.checkBox.setChecked(checkedIds.contains(id));
        return view;
    }
}
