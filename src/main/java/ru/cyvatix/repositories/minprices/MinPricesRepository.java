/*
 * Fetches min prices for a month of depart or return days from MinPricesService, converts them
 * through the currency rates repository, and memoizes each successful result in one of two maps
 * keyed by a month string. The two get methods answer from the map without a request when the
 * month is there. The FromCache methods read the same maps and never fetch. A failed request
 * leaves the maps unchanged, so the next call tries again.
 */
package ru.cyvatix.repositories.minprices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.utils.DateUtils;

/**
 * Min prices of whole months, kept per month until clear(): the depart prices by the month of the
 * depart date, the return prices by the month of the return date. The cache does not know the city
 * pair, so whoever changes the pair or the dates clears it. The prices are in rubles, kept once
 * the currency rates that show them in the app's currency are loaded.
 */
public class MinPricesRepository {

    public final MinPricesService minPricesService;
    /**
     * Keys are yyyy-MM strings from month(), so all dates of one calendar month share one entry.
     */
    public final Map<String, List<DatePrice>> departPrices = new ConcurrentHashMap<>();
    public final Map<String, List<DatePrice>> returnPrices = new ConcurrentHashMap<>();

    @Inject
    public MinPricesRepository(MinPricesService minPricesService) {
        this.minPricesService = minPricesService;
    }

    /**
     * Prices for each depart day of the month of date; a return date, when given, is fixed for a
     * round trip.
     */
    public Single<List<DatePrice>> getDepartPricesForMonth(String origin, String destination, boolean oneWay,
                                                           @NonNull Date date, @Nullable Date returnDate) {
        // Example: depart dates on the 3rd and the 28th of one month give the same key, so the
        // second call is answered from the map.
        String month = month(date);
        List<DatePrice> cached = departPrices.get(month);
        if (cached != null) {
            return Single.just(cached);
        }
        // What withRates emits, not the raw service answer, is what gets cached. The depart date
        // itself goes as null and only the return date is sent.
        return AppComponent.Companion.get().currencyRatesRepository()
                .withRates(minPricesService.getMonthPrices(origin, destination, oneWay, month, null, serverDate(returnDate)))
                .doOnSuccess(prices -> departPrices.put(month, prices));
    }

    /**
     * Prices for each return day of the month of returnDate, the depart date fixed.
     */
    public Single<List<DatePrice>> getReturnPricesForMonth(String origin, String destination, boolean oneWay,
                                                           @Nullable Date date, @NonNull Date returnDate) {
        String month = month(returnDate);
        List<DatePrice> cached = returnPrices.get(month);
        if (cached != null) {
            return Single.just(cached);
        }
        return AppComponent.Companion.get().currencyRatesRepository()
                .withRates(minPricesService.getMonthPrices(origin, destination, oneWay, month, serverDate(date), null))
                .doOnSuccess(prices -> returnPrices.put(month, prices));
    }

    @Nullable
    public List<DatePrice> getDepartPricesForMonthFromCache(@NonNull Date date) {
        // Never requests anything; null when the month was not loaded or after clear().
        return departPrices.get(month(date));
    }

    @Nullable
    public List<DatePrice> getReturnPricesForMonthFromCache(@NonNull Date date) {
        return returnPrices.get(month(date));
    }

    /**
     * Empties both maps together. A request still in flight puts its month back when it succeeds.
     */
    public void clear() {
        departPrices.clear();
        returnPrices.clear();
    }

    private static String month(Date date) {
        // A new SimpleDateFormat per call because instances are not thread-safe. Locale.US keeps
        // the digits ASCII, and the month is taken in the default time zone.
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
    }

    @Nullable
    private static String serverDate(@Nullable Date date) {
        // Passes null through, so an absent date reaches the service as null.
        return date != null ? DateUtils.convertDateToServerFormat(date) : null;
    }
}
