/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent). The served SDK fails
 * bytecode verification under Robolectric (com.umeng.commonsdk.UMConfigure), and its service is
 * outside this machine, so these calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
