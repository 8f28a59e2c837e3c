/*
 * Reads and writes groupmessage rows through DBHelper, and keeps the owning chatgroup row's
 * lastUpdated in step with the newest message, which Groups.getRecentGroups sorts on.
 */
package models;

import android.database.Cursor;

/** A group message; localId is its row id, remoteId the server's id once sent. */
public class GroupMessage {

    public long localId;
    public Long remoteId;
    public String groupId;
    public long from;
    public String fromName;
    public String message;
    public String type;
    public long sentTimestamp;
    public int messageStatus;
    public String textColor;

    public static GroupMessage findByLocalId(String localId) {
        return DBHelper.first(GroupMessage.class, "SELECT * FROM groupmessage WHERE localId = ?", localId);
    }

    public static GroupMessage findByRemoteId(long remoteId) {
        return DBHelper.first(GroupMessage.class, "SELECT * FROM groupmessage WHERE remoteId = ?", String.valueOf(remoteId));
    }

    public static Cursor getMessagesCursor(String groupId) {
        // _id is the column name Android cursor adapters require; when sentTimestamp ties, the
        // order falls back to insertion order.
        return DBHelper.getDb().rawQuery("SELECT localId AS _id, * FROM groupmessage WHERE groupId = ?"
                + " ORDER BY sentTimestamp, localId", new String[]{groupId});
    }

    /** Inserts or updates the row, and moves its group up the recent list. */
    public void save() {
        // DBHelper.save returns the row id, so a new message learns the localId the table gave it.
        localId = DBHelper.save("groupmessage", this);
        // This only raises lastUpdated: a group at 1700000005 stays there when a message sent at
        // 1700000002 is saved.
        DBHelper.getDb().execSQL("UPDATE chatgroup SET lastUpdated = ? WHERE groupId = ? AND lastUpdated < ?",
                new Object[]{sentTimestamp, groupId, sentTimestamp});
    }
}
