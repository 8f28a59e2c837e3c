/*
 * Holds the date text view of a date row in a RecyclerView; the view is looked up once, when the
 * holder is created.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

class DateViewHolder extends RecyclerView.ViewHolder
{
    public TextView dateText;

    public DateViewHolder(View view){
        super(view);
        dateText = (TextView) view.findViewById(R.id.txt_message_date);
    }
}
