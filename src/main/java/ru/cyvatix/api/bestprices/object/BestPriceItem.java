/*
 * Gson model of one best-prices entry, filled through its private fields by reflection. It has
 * getters only, and a field missing from the JSON stays null or 0.
 */
package ru.cyvatix.api.bestprices.object;

import com.google.gson.annotations.SerializedName;

/**
 * One best price the widget shows: a trip from the widget's origin, its dates, price and length.
 */
public class BestPriceItem {

    @SerializedName("destination")
    private String destination;

    @SerializedName("depart_date")
    private String departDate;

    @SerializedName("return_date")
    private String returnDate;

    /**
     * Filled from the JSON key value, not price.
     */
    @SerializedName("value")
    private int price;

    @SerializedName("distance")
    private int distance;

    public String getDestination() {
        return destination;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getPrice() {
        return price;
    }

    public int getDistance() {
        return distance;
    }
}
