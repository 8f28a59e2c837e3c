/*
 * Writes errors to the Android log; String.valueOf turns a null message into "null".
 */
package com.solberix.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "CCLogger";

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
