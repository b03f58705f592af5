package ru.cyvatix.api.min_prices;

import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import ru.cyvatix.api.min_prices.object.DatePrice;

/**
 * The min prices API: the lowest price known for each day of a month, for a pair of cities. Dates
 * are in the server format; days without a price are left out.
 */
public interface MinPricesService {

    /**
     * month is "yyyy-MM". One way: a price for each depart day of the month. Round trip (oneWay
     * false): with a depart date, a price for each return day of the month; with a return date
     * instead, for each depart day.
     */
    @GET("month_prices")
    Single<List<DatePrice>> getMonthPrices(@Query("origin") String origin,
                                           @Query("destination") String destination,
                                           @Query("one_way") boolean oneWay,
                                           @Query("month") String month,
                                           @Nullable @Query("depart_date") String departDate,
                                           @Nullable @Query("return_date") String returnDate);
}
