/*
 * A checked exception whose final code and search id are set at construction and also written into
 * the message: code 500 with id abc gives "Server error 500 for search abc".
 */
package ru.cyvatix.core.http.exception;

/**
 * The server answered a search request with an error status (0 when there was no response); the
 * search id is set when the error came while polling the results.
 */
public class ServerException extends Exception {

    public final String searchId;
    public final int code;

    public ServerException(int code) {
        // A null search id leaves the message as "Server error 500" alone.
        this(null, code);
    }

    public ServerException(String searchId, int code) {
        super("Server error " + code + (searchId == null ? "" : " for search " + searchId));
        this.searchId = searchId;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getSearchId() {
        return searchId;
    }
}
