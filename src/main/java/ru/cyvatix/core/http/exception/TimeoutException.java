package ru.cyvatix.core.http.exception;

/**
 * A search did not finish in its time.
 */
public class TimeoutException extends Exception {
}
