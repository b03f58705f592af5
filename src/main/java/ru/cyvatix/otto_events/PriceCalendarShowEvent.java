/*
 * Immutable once built; source is stored exactly as given, null included.
 */
package ru.cyvatix.otto_events;

/**
 * Event that carries the source label of a price calendar request.
 */
public class PriceCalendarShowEvent {
    public final String source;

    public PriceCalendarShowEvent(String source) {
        this.source = source;
    }
}
