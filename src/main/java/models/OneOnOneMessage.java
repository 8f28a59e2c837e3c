/*
 * Reads and writes message rows for conversations between the signed-in user and one contact.
 * PAIR, filled with the arguments from pair, matches messages in either direction. save stores the
 * row through DBHelper, takes back the assigned localId and raises the contact's lastUpdated,
 * which Contact.getRecentContacts sorts on.
 */
package models;

import android.database.Cursor;

import com.solberix.utils.SessionData;

import java.util.List;

/** A one-on-one message; localId is its row id, remoteId the server's id once sent. */
public class OneOnOneMessage {

    private static final String PAIR = "(\"from\" = ? AND \"to\" = ? OR \"from\" = ? AND \"to\" = ?)";

    public long localId;
    public Long remoteId;
    public long from;
    public long to;
    public String message;
    public String type;
    public long sentTimestamp;
    public int messageStatus;
    public int messagetick;

    /**
     * The order matches PAIR's placeholders: user 1 and contact 7 give 1, 7, 7, 1, which matches 1
     * to 7 or 7 to 1.
     */
    private static String[] pair(long currentUserId, long contactId) {
        String me = String.valueOf(currentUserId);
        String other = String.valueOf(contactId);
        return new String[]{me, other, other, me};
    }

    public static List<OneOnOneMessage> getAllMessages(long currentUserId, long contactId) {
        return DBHelper.query(OneOnOneMessage.class,
                "SELECT * FROM message WHERE " + PAIR + " ORDER BY sentTimestamp, localId", pair(currentUserId, contactId));
    }

    public static Cursor getMessagesCursor(long currentUserId, long contactId) {
        return DBHelper.getDb().rawQuery("SELECT localId AS _id, * FROM message WHERE " + PAIR
                + " ORDER BY sentTimestamp, localId", pair(currentUserId, contactId));
    }

    /** The smallest server id of the conversation, 0 when none. */
    public static long getOldestRemoteId(long currentUserId, long contactId) {
        // MIN always yields one row, and messages whose remoteId is still NULL are not counted.
        Cursor cursor = DBHelper.getDb().rawQuery("SELECT MIN(remoteId) FROM message WHERE " + PAIR,
                pair(currentUserId, contactId));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static OneOnOneMessage findByLocalId(long localId) {
        return DBHelper.first(OneOnOneMessage.class, "SELECT * FROM message WHERE localId = ?", String.valueOf(localId));
    }

    public static OneOnOneMessage findByRemoteId(long remoteId) {
        return DBHelper.first(OneOnOneMessage.class, "SELECT * FROM message WHERE remoteId = ?", String.valueOf(remoteId));
    }

    /** Deletes every message to or from the contact. */
    public static void clearConversation(String contactId) {
        // This matches the id in either column, whoever is on the other side.
        DBHelper.getDb().delete("message", "\"from\" = ? OR \"to\" = ?", new String[]{contactId, contactId});
    }

    /** Inserts or updates the row, and moves the other side's contact up the recent list. */
    public void save() {
        localId = DBHelper.save("message", this);
        // The other side is to when the signed-in user sent the message, and from otherwise: with
        // my id 1, a message from 1 to 7 raises contact 7, and only if it is newer.
        long contactId = from == SessionData.getInstance().getId() ? to : from;
        DBHelper.getDb().execSQL("UPDATE contact SET lastUpdated = ? WHERE id = ? AND lastUpdated < ?",
                new Object[]{sentTimestamp, contactId, sentTimestamp});
    }
}
