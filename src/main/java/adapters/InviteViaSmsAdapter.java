/*
 * Suggestion source for the SMS invite token field. The library's filter calls keepObject to test
 * each contact against the typed text, and getView shows each kept contact as name and number on
 * one line. PhoneContact is also the type that ContactsCompletionView turns into tokens.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tokenautocomplete.FilteredArrayAdapter;

import java.util.List;

/**
 * Phone contacts for the SMS invite picker, filtered by name or number.
 */
public class InviteViaSmsAdapter extends FilteredArrayAdapter<InviteViaSmsAdapter.PhoneContact> {

    /** A name and number from the phone's contacts. */
    public static class PhoneContact {
        public final String name, number;

        public PhoneContact(String name, String number) {
            this.name = name;
            this.number = number;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public InviteViaSmsAdapter(Context context, List<PhoneContact> contacts) {
        super(context, android.R.layout.simple_list_item_1, contacts);
    }

    @Override
    protected boolean keepObject(PhoneContact contact, String mask) {
        // Names match by prefix, ignoring case, e.g. "jo" keeps a name starting "Jo". Numbers
        // match by plain prefix, so "+1" keeps numbers that begin with +1 but not ones stored with
        // a space or bracket first.
        mask = mask.toLowerCase();
        return contact.name.toLowerCase().startsWith(mask) || contact.number.startsWith(mask);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LabelViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new LabelViewHolder();
            holder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (LabelViewHolder) view.getTag();
        }
        PhoneContact contact = getItem(position);
        holder.label.setText(contact.name + "  " + contact.number);
        return view;
    }
}
