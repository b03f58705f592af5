/*
 * A checked exception, made either with no message or with a message passed on to Exception.
 */
package ru.cyvatix.core.http.exception;

/**
 * The server could not be reached.
 */
public class ConnectionException extends Exception {

    public ConnectionException() {
    }

    public ConnectionException(String message) {
        super(message);
    }
}
