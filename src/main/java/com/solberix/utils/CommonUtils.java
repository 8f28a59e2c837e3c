/*
 * Small static helpers: duration formatting, a connectivity check, receiver registration that
 * depends on the Android version, and keyboard detection from changes in root view height.
 */
package com.solberix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.KeyboardVisibilityEventListener;

import java.util.Locale;

public class CommonUtils {

    /** Milliseconds as "mm:ss", e.g. 65000 -> "01:05". */
    public static String convertTimeStampToDurationTime(long millis) {
        // Minutes are not wrapped into hours: 3725000 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, (millis / 1000) % 60);
    }

    public static boolean isConnected() {
        // Uses the context last passed to PreferenceHelper.initialize, so a screen must have
        // called it first.
        ConnectivityManager manager = (ConnectivityManager) PreferenceHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Registers a receiver for the app's own broadcasts (Android 13 and later ask to say so). */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver; older versions
            // lack the flag.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Tells listener when root shrinks (the soft keyboard opens) or grows back (it closes). */
    public static void watchKeyboard(final View root, final KeyboardVisibilityEventListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                int height = root.getHeight();
                // The first layout only records the height, since lastHeight starts at 0. A change
                // from 1800 to 1000 reports true, and back to 1800 reports false. Any height
                // change, such as rotation, also reports.
                if (lastHeight != 0 && height != lastHeight) {
                    listener.onVisibilityChanged(height < lastHeight);
                }
                lastHeight = height;
            }
        });
    }
}
