/*
 * Backs a grid of eight sticker names with a fixed array, where a cell's position is both its
 * array index and its item id. Each cell reports clicks by position to the StickerClickInterface,
 * and getClickedSticker turns that position back into the name.
 */
package com.solberix.Keyboards.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The sticker grid: one cell per sticker, showing its name; a tap hands the position to the
 * StickerClickInterface.
 */
public class StickerGridviewImageAdapter extends BaseAdapter {
    static final String[] STICKERS = {"smile", "laugh", "wink", "love", "sad", "angry", "cool", "sleepy"};
    private final Context context;
    private final StickerClickInterface clickInterface;

    public interface StickerClickInterface {
        void getClickedSticker(int pos);
    }

    public StickerGridviewImageAdapter(Context context, StickerClickInterface clickInterface) {
        this.context = context;
        this.clickInterface = clickInterface;
    }

    /** The name of the sticker at pos. */
    public String getClickedSticker(int pos) {
        // pos must be 0 to STICKERS.length - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return STICKERS[pos];
    }

    @Override
    public int getCount() {
        return STICKERS.length;
    }

    @Override
    public Object getItem(int position) {
        return STICKERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is a TextView; otherwise a new one is made.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText(STICKERS[position]);
        cell.setGravity(Gravity.CENTER);
        // Padding is in pixels.
        cell.setPadding(8, 32, 8, 32);
        // Set on every call so a reused cell reports its current position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterface.getClickedSticker(position);
            }
        });
        return cell;
    }
}
