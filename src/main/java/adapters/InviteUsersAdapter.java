/*
 * Invite picker for contacts: showIn sets the screen's layout and wires this adapter in as list
 * adapter, item-click listener and search listener. The visible list is rebuilt from
 * Contact.getAllContacts on every query. The chosen cometid values live in inviteList, which
 * survives filtering, so a pick is still ticked when its contact reappears. getInviteList hands
 * the picks to the Invite action as a JSON array.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.Set;

import cometchat.solberix.com.readyui.R;
import models.Contact;

/**
 * Contacts to invite (to a group or a broadcast): a tap picks or unpicks a row, the search filters by name.
 */
public class InviteUsersAdapter extends ArrayAdapter<Contact> implements AdapterView.OnItemClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Keeps insertion order and holds no duplicates, so the JSON array lists ids in the order they
     * were picked.
     */
    private final Set<String> inviteList = new LinkedHashSet<String>();

    private InviteUsersAdapter(Activity activity) {
        super(activity, 0);
        // An empty query matches every name, so the list starts with all contacts.
        filter("");
    }

    /** Lays out an invite screen around a new adapter; invite is the Invite button's action. */
    public static InviteUsersAdapter showIn(Activity activity, View.OnClickListener invite) {
        activity.setContentView(R.layout.cc_activity_invite_users);
        InviteUsersAdapter adapter = new InviteUsersAdapter(activity);
        ListView list = (ListView) activity.findViewById(R.id.invite_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
        ((SearchView) activity.findViewById(R.id.invite_search)).setOnQueryTextListener(adapter);
        activity.findViewById(R.id.invite_button).setOnClickListener(invite);
        return adapter;
    }

    /** Reloads the contacts whose name holds the query. */
    public void filter(String query) {
        clear();
        for (Contact contact : Contact.getAllContacts()) {
            // The match is a case-insensitive substring test: the query "an" keeps any name with
            // "AN" anywhere in it.
            if (contact.name.toLowerCase().contains(query.toLowerCase())) {
                add(contact);
            }
        }
    }

    public JSONArray getInviteList() {
        return new JSONArray(inviteList);
    }

    public void clearInviteList() {
        inviteList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = getItem(position).cometid;
        // remove returns false when the id was absent, so one call unpicks a chosen contact or,
        // failing that, picks it.
        if (!inviteList.remove(userId)) {
            inviteList.add(userId);
        }
        // Redrawing rebinds each row's checkbox from inviteList.
        notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting filters the same way typing does.
        return onQueryTextChange(query);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnbanCheckViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cc_group_user_check_item, parent, false);
            holder = new UnbanCheckViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.user_check_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.user_check_box);
            convertView.setTag(holder);
        } else {
            holder = (UnbanCheckViewHolder) convertView.getTag();
        }
        Contact contact = getItem(position);
        holder.nameText.setText(contact.name);
        // The checkbox follows inviteList, not its own state, so recycled rows show the right
        // tick.
        holder.checkBox.setChecked(inviteList.contains(contact.cometid));
        return convertView;
    }
}
