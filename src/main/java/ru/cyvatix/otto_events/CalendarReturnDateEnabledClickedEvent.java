/*
 * Immutable event carrying a single boolean flag named enabled.
 */
package ru.cyvatix.otto_events;

public class CalendarReturnDateEnabledClickedEvent {
    public final boolean enabled;

    public CalendarReturnDateEnabledClickedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
