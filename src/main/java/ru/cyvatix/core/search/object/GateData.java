package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gate (agency or airline) that sells tickets, as the search data describes it.
 */
public class GateData {

    @Expose
    public String id;
    @SerializedName("currency_code")
    @Expose
    public String currencyCode;

    public String getId() {
        return id;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
