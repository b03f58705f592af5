/*
 * Immutable record of the screen and request that got a server error; passed to
 * FlurryCustomEventsSender, it is logged as e.g. ServerErrorFlurryEvent{search, prices}.
 */
package ru.cyvatix.analytics.flurry.errors;

/**
 * A request of a screen failed: the server answered with an error.
 */
public class ServerErrorFlurryEvent {

    public final String screen;
    public final String request;

    public ServerErrorFlurryEvent(String screen, String request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public String toString() {
        return "ServerErrorFlurryEvent{" + screen + ", " + request + "}";
    }
}
