package com.telrotia.jinwanlicai.util;

/**
 * Per-button debounce: a second tap on the same view id within one second is a repeat.
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL = 1000;
    private static int lastViewId;
    private static long lastClickTime;

    public ClickThrottle() {
        super();
    }

    public static synchronized boolean isRapidClick(int viewId) {
        long now = System.currentTimeMillis();
        if (viewId == lastViewId && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
