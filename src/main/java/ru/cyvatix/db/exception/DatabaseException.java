/*
 * Checked exception that wraps a lower-level cause; CyvatixDbManager.init catches and logs it.
 */
package ru.cyvatix.db.exception;

public class DatabaseException extends Exception {
    public DatabaseException(Throwable throwable) {
        super(throwable);
    }
}
