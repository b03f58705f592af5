/*
 * A Gson-filled offer that keeps Object's identity equals and hashCode, so two Terms with equal
 * fields are still different. setBaggageInfo is its only setter, and SearchDataParser uses it to
 * swap in a shared baggage object.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer of a gate for a proposal: price in the gate's currency, the same price in the app's
 * unified currency, the booking url id and the baggage included.
 */
public class Terms {

    /**
     * The gate-currency price is a double, while unifiedPrice is a whole long.
     */
    @Expose
    public double price;

    @Expose
    public String currency;

    @Expose
    @SerializedName("unified_price")
    public long unifiedPrice;

    @Expose
    public int url;

    @Expose
    @SerializedName("baggage_info")
    public ProposalBaggageInfo baggageInfo;

    public ProposalBaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public long getUnifiedPrice() {
        return unifiedPrice;
    }

    public int getUrl() {
        return url;
    }

    public void setBaggageInfo(ProposalBaggageInfo baggageInfo) {
        this.baggageInfo = baggageInfo;
    }
}
