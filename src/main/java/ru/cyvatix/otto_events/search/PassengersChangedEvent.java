/*
 * The event keeps the Passengers reference it is given, without copying it.
 */
package ru.cyvatix.otto_events.search;

import ru.cyvatix.core.search.params.Passengers;

/**
 * The passengers picker changed the counts.
 */
public class PassengersChangedEvent {

    public final Passengers passengers;

    public PassengersChangedEvent(Passengers passengers) {
        this.passengers = passengers;
    }
}
