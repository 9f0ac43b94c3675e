package com.telrotia.jinwanlicai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings in one preferences file: isFirst, second, second_detail, SafePassWord,
 * update_no_tips, main_dialog_time.
 */
public class SharedPrefs {
    private static final String FILE_NAME = "config";

    public SharedPrefs() {
        super();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong2(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }
}
