/*
 * Static wrappers that hand each message or throwable to Timber, setting the tag for just that one
 * call; nothing is written unless a Timber tree is planted.
 */
package ru.cyvatix.utils;

import timber.log.Timber;

/**
 * Tagged logging through Timber.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void e(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void e(String tag, Throwable error) {
        Timber.tag(tag).e(error);
    }

    public static void w(String tag, Throwable error) {
        Timber.tag(tag).w(error);
    }

    public static void e(Throwable error) {
        Timber.e(error);
    }
}
