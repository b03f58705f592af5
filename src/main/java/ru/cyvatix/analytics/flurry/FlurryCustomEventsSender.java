/*
 * Static entry for Flurry events: sendEvent formats the event with %s, so the logged text is its
 * toString, or null for null.
 */
package ru.cyvatix.analytics.flurry;

import timber.log.Timber;

/**
 * Sends the app's custom events to Flurry. The Flurry SDK is not in the build, so the events are
 * only logged.
 */
public final class FlurryCustomEventsSender {

    private FlurryCustomEventsSender() {
    }

    public static void sendEvent(Object event) {
        Timber.d("Flurry event %s", event);
    }
}
