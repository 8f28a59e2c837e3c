/*
 * Immutable holder of one member's id, name, avatar and status, all strings set by the constructor
 * and read through getters; a changed member needs a new object.
 */
package pojo;

/** A member of a group, as the member list shows it. */
public class ChatroomMembers {

    private final String id, name, avatar, status;

    public ChatroomMembers(String id, String name, String avatar, String status) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.status = status;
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

    public String getStatus() {
        return status;
    }
}
