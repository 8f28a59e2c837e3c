package com.solberix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solberix.helpers.PreferenceHelper;

import java.util.Locale;

public class CommonUtils {

    /** Milliseconds as "mm:ss", e.g. 65000 -> "01:05". */
    public static String convertTimeStampToDurationTime(long millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 60000, (millis / 1000) % 60);
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) PreferenceHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
