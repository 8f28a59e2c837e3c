/*
 * Holds one static context, replaced by each screen's initialize call, and stores string
 * preferences in one private file reached through that context's application context.
 */
package com.solberix.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the current screen as context and saves string preferences of the application.
 */
public class PreferenceHelper {
    private static Context context;

    /** Each screen calls this in onCreate with itself. */
    public static void initialize(Context current) {
        context = current;
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences preferences() {
        // Goes through the application context, so the same file is used whichever screen last set
        // context.
        return context.getApplicationContext().getSharedPreferences("cc_preferences", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply writes in the background and returns at once.
        preferences().edit().putString(key, value).apply();
    }

    /** The saved value, or null when none. */
    public static String get(String key) {
        return preferences().getString(key, null);
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
