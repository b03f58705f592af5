/*
 * Immutable event carrying one string ticket hash and nothing else.
 */
package ru.cyvatix.otto_events;

public class SaleUpItemClickedEvent {
    public final String ticketHash;

    public SaleUpItemClickedEvent(String ticketHash) {
        this.ticketHash = ticketHash;
    }
}
