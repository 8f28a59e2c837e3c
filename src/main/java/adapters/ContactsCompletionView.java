/*
 * Token field for the recipients of an SMS invite. The library calls getViewForObject to draw each
 * chosen PhoneContact as a padded label with a background, and calls defaultObject when the user
 * commits typed text that matches no suggestion.
 */
package adapters;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

import cometchat.solberix.com.readyui.R;

/**
 * The recipients field of the SMS invite: each chosen contact is a token; a typed number becomes one too.
 */
public class ContactsCompletionView extends TokenCompleteTextView<InviteViaSmsAdapter.PhoneContact> {

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(InviteViaSmsAdapter.PhoneContact contact) {
        TextView token = new TextView(getContext());
        token.setText(contact.name);
        token.setBackgroundResource(R.drawable.cc_token);
        token.setPadding(16, 4, 16, 4);
        return token;
    }

    @Override
    protected InviteViaSmsAdapter.PhoneContact defaultObject(String completionText) {
        // Text that PhoneNumberUtils accepts as a global number becomes a contact whose name and
        // number are both that text. Any other text returns null.
        return PhoneNumberUtils.isGlobalPhoneNumber(completionText) ? new InviteViaSmsAdapter.PhoneContact(completionText, completionText) : null;
    }
}
