/*
 * Immutable record of the screen and request that met a network error; passed to
 * FlurryCustomEventsSender, it is logged as e.g. NetworkErrorFlurryEvent{search, prices}.
 */
package ru.cyvatix.analytics.flurry.errors;

/**
 * A request of a screen failed: the server could not be reached.
 */
public class NetworkErrorFlurryEvent {

    public final String screen;
    public final String request;

    public NetworkErrorFlurryEvent(String screen, String request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public String toString() {
        return "NetworkErrorFlurryEvent{" + screen + ", " + request + "}";
    }
}
