/*
 * Immutable event carrying one string code in its iata field.
 */
package ru.cyvatix.otto_events;

public class CityClickedEvent {
    public final String iata;

    public CityClickedEvent(String iata) {
        this.iata = iata;
    }
}
