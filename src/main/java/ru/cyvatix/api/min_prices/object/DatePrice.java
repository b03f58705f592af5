/*
 * Gson fills the private fields from the min prices JSON. The getters turn the date strings into
 * Date through DateUtils, and the price is a whole int.
 */
package ru.cyvatix.api.min_prices.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.cyvatix.utils.DateUtils;

/**
 * The min price of one day of a month; a round trip also has its return date.
 */
public class DatePrice {

    @SerializedName("depart_date")
    private String departDate;

    @Nullable
    @SerializedName("return_date")
    private String returnDate;

    @SerializedName("price")
    private int price;

    /**
     * Nothing is cached: each call parses the string again.
     */
    public Date getDepartDate() {
        return DateUtils.getDateFromServerFormat(departDate);
    }

    @Nullable
    public Date getReturnDate() {
        return DateUtils.getDateFromServerFormat(returnDate);
    }

    public int getPrice() {
        return price;
    }
}
