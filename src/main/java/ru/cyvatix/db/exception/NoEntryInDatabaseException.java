/*
 * Checked exception with no message or cause of its own.
 */
package ru.cyvatix.db.exception;

public class NoEntryInDatabaseException extends Exception {
}
