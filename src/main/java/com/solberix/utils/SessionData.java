/*
 * One eagerly made instance holds the user's id and name, shared by every caller; until they are
 * set, id is 0 and name is null.
 */
package com.solberix.utils;

/**
 * The signed-in user: filled by the chat client at sign-in, reset at logout.
 */
public class SessionData {
    private static final SessionData INSTANCE = new SessionData();
    private long id;
    private String name;

    public static SessionData getInstance() {
        return INSTANCE;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
