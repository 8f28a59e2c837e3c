/*
 * Maps the contact table to Contact objects through DBHelper, whose reflective save and query
 * write and read every public field as a column of the same name. Both list reads return only rows
 * with showuser = 1. updateAllContacts is the one path here that changes that flag: it hides every
 * row and then shows the listed users again, so unlisted contacts keep their stored data but drop
 * out of both lists.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A user of the contact list, stored by server id. */
public class Contact {

    public long id;
    public String cometid;
    public String name;
    public String avatarURL;
    public String status;
    public String statusMessage;
    public int showuser;
    public int unreadCount;
    public long lastUpdated;

    public static Contact getContactDetails(long id) {
        return DBHelper.first(Contact.class, "SELECT * FROM contact WHERE id = ?", String.valueOf(id));
    }

    public static List<Contact> getAllContacts() {
        return DBHelper.query(Contact.class, "SELECT * FROM contact WHERE showuser = 1 ORDER BY name COLLATE NOCASE");
    }

    /**
     * lastUpdated is raised only by OneOnOneMessage.save, so a contact appears here once its first
     * message is stored.
     */
    public static List<Contact> getRecentContacts() {
        return DBHelper.query(Contact.class,
                "SELECT * FROM contact WHERE showuser = 1 AND lastUpdated > 0 ORDER BY lastUpdated DESC");
    }

    /** Stores the listed users as shown contacts; every other stored contact is hidden. */
    public static void updateAllContacts(JSONArray users) {
        DBHelper.getDb().execSQL("UPDATE contact SET showuser = 0");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            long id = user.optLong("id");
            Contact contact = getContactDetails(id);
            // A found row keeps its unreadCount and lastUpdated; a new one starts at 0 for both,
            // and cometid is set only here.
            if (contact == null) {
                contact = new Contact();
                contact.id = id;
                contact.cometid = String.valueOf(id);
            }
            contact.name = user.optString("name");
            contact.avatarURL = user.optString("avatar");
            contact.status = user.optString("status");
            contact.statusMessage = user.optString("statusmessage");
            contact.showuser = 1;
            contact.save();
        }
    }

    public void save() {
        DBHelper.save("contact", this);
    }
}
