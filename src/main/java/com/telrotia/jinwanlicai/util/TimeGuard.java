package com.telrotia.jinwanlicai.util;

/**
 * Tap debounce: a call within one second of the last accepted one counts as a repeat.
 */
public class TimeGuard {
    private static final long MIN_INTERVAL = 1000;
    private static long lastCallTime;

    public TimeGuard() {
        super();
    }

    public static synchronized boolean isRapidCall() {
        long now = System.currentTimeMillis();
        if (now - lastCallTime < MIN_INTERVAL) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}
