/*
 * Immutable event carrying a single string that names the subscription source.
 */
package ru.cyvatix.otto_events;

public class DirectionSubscribeEvent {
    public final String subscriptionSource;

    public DirectionSubscribeEvent(String subscriptionSource) {
        this.subscriptionSource = subscriptionSource;
    }
}
