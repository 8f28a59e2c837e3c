/*
 * Holds one built-in text: the invite message used as a fallback.
 */
package com.solberix.utils;

public class LocalConfig {

    /** Shared when the settings hold no invite text. */
    public static String getDefaultInviteMessage() {
        return "Let's chat! Install this app and find me there.";
    }
}
