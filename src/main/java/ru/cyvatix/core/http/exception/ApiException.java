package ru.cyvatix.core.http.exception;

/**
 * The server answered with an error.
 */
public class ApiException extends Exception {
}
