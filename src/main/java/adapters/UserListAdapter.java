/*
 * Binds the contact list taken once at construction, and holds static row helpers that
 * RecentChatAdapter also uses. A tap goes through openChat, which builds the chat intent, moves
 * any audio shared into the launching activity onto it, and then starts the chat.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import activities.CCSingleChatActivity;
import cometchat.solberix.com.readyui.R;
import models.Contact;

/**
 * The contacts tab: every shown contact; a tap opens the one-on-one chat.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListViewHolder> {

    private final Context context;
    /**
     * A snapshot from Contact.getAllContacts; contacts added later need a new adapter.
     */
    private final List<Contact> contacts;

    public UserListAdapter(Context context) {
        this.context = context;
        this.contacts = Contact.getAllContacts();
    }

    @Override
    public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserListViewHolder(LayoutInflater.from(context).inflate(R.layout.cc_user_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UserListViewHolder holder, int position) {
        final Contact contact = contacts.get(position);
        holder.nameText.setText(contact.name);
        holder.statusText.setText(contact.statusMessage);
        holder.statusIcon.setImageResource(statusIcon(contact.status));
        showAvatar(context, contact.avatarURL, holder.userAvatar, R.drawable.cc_avatar);
        showUnread(holder.unreadCount, contact.unreadCount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(context, contact.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static void openChat(Context context, long contactId) {
        Intent intent = chatIntent(context, contactId);
        // Must run before startActivity so the chat intent already carries the shared audio.
        handOnSharedAudio(context, intent);
        context.startActivity(intent);
    }

    /** Opens the one-on-one chat with the contact. */
    public static Intent chatIntent(Context context, long contactId) {
        return new Intent(context, CCSingleChatActivity.class).putExtra("CONTACT_ID", contactId);
    }

    /** Audio shared in from another app reaches the launcher as ACTION_SEND: the chat picked sends it, once. */
    static void handOnSharedAudio(Context context, Intent chat) {
        // context must be an Activity; the cast fails for any other Context.
        Intent launch = ((Activity) context).getIntent();
        Uri shared = launch.getParcelableExtra(Intent.EXTRA_STREAM);
        if (shared != null) {
            chat.putExtra("AudioUri", shared.toString());
            // Removing the stream from the launching intent is what makes it go out once: a later
            // tap on another contact finds no stream and sends nothing.
            launch.removeExtra(Intent.EXTRA_STREAM);
        }
    }

    static int statusIcon(String status) {
        if ("available".equals(status)) {
            return R.drawable.cc_status_available;
        }
        // Any status other than "available" or "busy", including null, shows the offline icon.
        return "busy".equals(status) ? R.drawable.cc_status_busy : R.drawable.cc_status_offline;
    }

    static void showAvatar(Context context, String url, ImageView view, int placeholder) {
        // The placeholder goes in first so a recycled view never keeps the previous contact's
        // picture when the url is empty.
        view.setImageResource(placeholder);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(placeholder).into(view);
        }
    }

    static void showUnread(TextView view, int count) {
        view.setText(String.valueOf(count));
        // A count of 0 or below hides the badge; the text is set anyway.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
