/*
 * Checked exception for launch failures that can carry an Android string resource id for a
 * user-facing message next to the technical message.
 */
package ru.cyvatix.launch_features;

import androidx.annotation.StringRes;

public class BadLaunchException extends Exception {
    /**
     * Stays 0 when the exception is built by either constructor that takes an exception.
     */
    public int localizedMessage;

    public BadLaunchException(String message, @StringRes int localizedMessage) {
        super(message);
        this.localizedMessage = localizedMessage;
    }

    public BadLaunchException(Exception exception) {
        super(exception);
    }

    public BadLaunchException(String message, Exception exception) {
        super(message, exception);
    }

    public int getLocalizedStringId() {
        return localizedMessage;
    }
}
