/*
 * Event with mutable public fields that describes a search failure by error code, response code,
 * search id and cause.
 */
package ru.cyvatix.otto_events;

public class SearchErrorEvent {
    public int errorCode;
    public int responseCode;
    public String searchId;
    public Throwable exception;

    public SearchErrorEvent(int errorCode, int responseCode, String searchId, Throwable exception) {
        this.errorCode = errorCode;
        this.responseCode = responseCode;
        this.searchId = searchId;
        this.exception = exception;
    }

    /**
     * Sets only the throwable, so both codes stay 0 and searchId stays null.
     */
    public SearchErrorEvent(Throwable exception) {
        this.exception = exception;
    }
}
