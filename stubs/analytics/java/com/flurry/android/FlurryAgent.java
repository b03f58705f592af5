/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent. The Flurry SDK and its service can't be
 * had here, so nothing is sent: the events logged are kept, in order, so that they can be read
 * back.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {

    private static final List<String> events = new ArrayList<>();

    private FlurryAgent() {
    }

    public static synchronized void logEvent(String eventId) {
        // Only kept here; the real FlurryAgent sends it to Flurry.
        events.add(eventId);
    }

    /**
     * The events logged so far, oldest first.
     */
    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
