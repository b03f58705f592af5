/*
 * Immutable event carrying one boolean that tells whether internet access is available.
 */
package ru.cyvatix.otto_events;

public class InternetAvailabilityChangedEvent {
    public final boolean internetAvailable;

    public InternetAvailabilityChangedEvent(boolean internetAvailable) {
        this.internetAvailable = internetAvailable;
    }
}
