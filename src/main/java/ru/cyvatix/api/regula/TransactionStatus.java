/*
 * Gson fills the one mutable status field from the response's "Status" key, and it stays 0 when
 * that key is absent.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a transaction: 3 when its results are ready, 4 when it failed; any other value
 * while it is still running.
 */
public class TransactionStatus {

    @SerializedName("Status")
    public int status;
}
