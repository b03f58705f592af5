/*
 * Immutable event carrying one string code in its iata field.
 */
package ru.cyvatix.otto_events;

public class EmptyViewButtonClickedEvent {
    public final String iata;

    public EmptyViewButtonClickedEvent(String iata) {
        this.iata = iata;
    }
}
