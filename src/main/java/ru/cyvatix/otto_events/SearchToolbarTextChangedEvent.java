/*
 * Immutable; each text change is posted as a new event carrying the text.
 */
package ru.cyvatix.otto_events;

/**
 * Event that carries the text typed into a screen's search field.
 */
public class SearchToolbarTextChangedEvent {
    public final String text;

    public SearchToolbarTextChangedEvent(String text) {
        this.text = text;
    }
}
