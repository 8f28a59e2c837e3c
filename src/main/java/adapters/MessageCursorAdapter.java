/*
 * Base class for the chat adapters. swapCursor takes ownership of a cursor, closing the one it
 * replaces, and builds the rows index that maps adapter positions to cursor rows, with a date
 * header between days. Subclasses read columns through getLong and getString, which always read
 * whatever row the shared cursor was last moved to.
 */
package adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The messages of loader 1's cursor, with a date row before the first message of each day.
 */
abstract class MessageCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final DateFormat dayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    Cursor cursor;
    /** Per position the cursor row; a date row before row r is stored as -r - 1. */
    final ArrayList<Integer> rows = new ArrayList<>();

    public void swapCursor(Cursor newCursor) {
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        rows.clear();
        String lastDay = null;
        // The loop walks rows until moveToPosition fails and adds a header whenever the formatted
        // day changes. For example, two messages on one day and one on the next give [-1, 0, 1,
        // -3, 2].
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            String day = dayFormat.format(new Date(getLong("sentTimestamp")));
            if (!day.equals(lastDay)) {
                rows.add(-i - 1);
                lastDay = day;
            }
            rows.add(i);
        }
        notifyDataSetChanged();
    }

    long getLong(String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    String getString(String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
