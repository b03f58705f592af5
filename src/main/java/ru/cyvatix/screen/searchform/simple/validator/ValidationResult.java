/*
 * An immutable pair built by SimpleSearchParamsValidator, which puts a localised message into
 * failing results.
 */
package ru.cyvatix.screen.searchform.simple.validator;

/**
 * The outcome of a form check: valid, or the message to show.
 */
public class ValidationResult {

    public final boolean isValid;
    public final String errorMessage;

    public ValidationResult(boolean isValid, String errorMessage) {
        this.isValid = isValid;
        this.errorMessage = errorMessage;
    }
}
