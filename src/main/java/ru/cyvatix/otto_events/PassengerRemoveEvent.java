/*
 * Immutable event carrying a passenger id and a flag that says whether to show an alert.
 */
package ru.cyvatix.otto_events;

public class PassengerRemoveEvent {
    public final int passengerId;
    public final boolean showAlert;

    public PassengerRemoveEvent(int passengerId, boolean showAlert) {
        this.passengerId = passengerId;
        this.showAlert = showAlert;
    }
}
