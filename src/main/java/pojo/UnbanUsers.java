/*
 * Holds a banned member's id, name and avatar, fixed at construction, and a checked flag that
 * starts false and changes only through setChecked.
 */
package pojo;

/** A banned group member in the unban list; checked ones are unbanned. */
public class UnbanUsers {

    private final String id, name, avatar;
    private boolean checked;

    public UnbanUsers(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
