/*
 * Immutable event reporting a count of found tickets together with a minimum price stored as a
 * long.
 */
package ru.cyvatix.otto_events;

public class SearchFoundTicketsCountChangedEvent {
    public final int ticketsCount;
    public final long minPrice;

    public SearchFoundTicketsCountChangedEvent(int ticketsCount, long minPrice) {
        this.ticketsCount = ticketsCount;
        this.minPrice = minPrice;
    }
}
