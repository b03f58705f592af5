/*
 * A Gson-filled gate record in which booleans stay false and strings stay null when their keys are
 * absent; setId is its only setter.
 */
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
    @Expose
    public String label;
    @SerializedName("is_hidden")
    @Expose
    public boolean hidden;
    @SerializedName("is_airline")
    @Expose
    public boolean airline;
    @SerializedName("assisted")
    @Expose
    public String assistedString;
    /**
     * A boxed Boolean, so a missing key leaves null. hasMobileVersion then returns null, and
     * unboxing that in a boolean test throws NullPointerException.
     */
    @SerializedName("mobile_version")
    @Expose
    public Boolean mobileVersion;

    public String getId() {
        return id;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAirline() {
        return airline;
    }

    /**
     * The key of the gate in the remote config's map of gates with in-app booking.
     */
    public String getAssistedString() {
        return assistedString;
    }

    public Boolean hasMobileVersion() {
        return mobileVersion;
    }

    public void setId(String id) {
        this.id = id;
    }
}
