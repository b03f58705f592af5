/*
 * Subscribers react to the type alone; instances hold no fields.
 */
package ru.cyvatix.otto_events;

/**
 * Event with no data, used only as a signal.
 */
public class FakeDocumentClickedEvent {

    public FakeDocumentClickedEvent() {
    }
}
