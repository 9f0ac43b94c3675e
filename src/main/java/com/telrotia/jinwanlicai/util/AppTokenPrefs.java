package com.telrotia.jinwanlicai.util;

import android.content.Context;

/**
 * Reads the "AppToken" preferences, where the login stores loginToken (and the push deviceToken).
 */
public class AppTokenPrefs {
    private static final String FILE_NAME = "AppToken";

    public AppTokenPrefs() {
        super();
    }

    public static String getAppString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
