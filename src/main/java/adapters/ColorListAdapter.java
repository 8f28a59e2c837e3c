/*
 * Renders each ColorPojo as a centred cell whose background is the colour string parsed by
 * Color.parseColor, with a tick on the selected entry. The superclass gets resource id 0 because
 * getView builds its own TextView instead of inflating a layout.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pojo.ColorPojo;

/**
 * Cells of the text colour sheet: a swatch of each colour, the selected one ticked.
 */
public class ColorListAdapter extends ArrayAdapter<ColorPojo> {

    public ColorListAdapter(Context context, List<ColorPojo> colors) {
        super(context, 0, colors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = new LabelViewHolder();
        if (convertView == null) {
            holder.label = new TextView(getContext());
            holder.label.setGravity(Gravity.CENTER);
            holder.label.setTextColor(Color.WHITE);
            holder.label.setPadding(0, 40, 0, 40);
            // The holder is stored as the label's own tag, so a recycled view leads back to the
            // same holder and its label.
            holder.label.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        holder.label.setBackgroundColor(Color.parseColor(getItem(position).getColor()));
        holder.label.setText(getItem(position).isSelected() ? "\u2713" : "");
        return holder.label;
    }
}
