/*
 * Debounces taps with one process-wide timestamp, shared by every caller and guarded by the class
 * lock.
 */
package ru.cyvatix.utils;

import android.os.SystemClock;

/**
 * Guards against a second tap arriving before the first one's screen change.
 */
public final class Hacks {

    private static final long DOUBLE_CLICK_INTERVAL_MS = 500;
    /**
     * Starting 500 ms in the past lets the first click through even right after boot: at
     * elapsedRealtime 100, 100 - (-500) = 600, which is not under 500.
     */
    private static long lastClickTime = -DOUBLE_CLICK_INTERVAL_MS;

    private Hacks() {
    }

    /**
     * True for a click that comes within half a second of the last one let through; such a click
     * is to be dropped.
     */
    public static synchronized boolean needToPreventDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < DOUBLE_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
