/*
 * Immutable event carrying one integer passenger id and nothing else.
 */
package ru.cyvatix.otto_events;

public class DocumentClickedEvent {
    public final int passengerId;

    public DocumentClickedEvent(int passengerId) {
        this.passengerId = passengerId;
    }
}
