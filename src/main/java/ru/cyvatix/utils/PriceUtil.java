/*
 * Every overload ends in formatPriceWithCurrency(long, int), which reads the currency code through
 * AppComponent on each call, so a change of currency shows on the next format.
 */
package ru.cyvatix.utils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.di.AppComponent;

/**
 * Prices as the app shows them: the price for the given number of passengers divided among them,
 * rounded, its digits grouped, followed by the symbol of the app's currency.
 */
public class PriceUtil {

    public static String formatPriceWithCurrency(long price, int passengersCount) {
        // Zero or negative counts divide by one; 10001 for 2 passengers is 5000.5, which
        // Math.round makes 5001.
        long value = Math.round(price / (double) Math.max(passengersCount, 1));
        String currencyCode = AppComponent.Companion.get().appPreferences().getCurrency().get();
        String symbol;
        try {
            // An unknown or malformed code makes Currency.getInstance throw
            // IllegalArgumentException, and the upper-cased code itself is shown instead.
            symbol = Currency.getInstance(currencyCode.toUpperCase(Locale.ENGLISH)).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            symbol = currencyCode.toUpperCase(Locale.ENGLISH);
        }
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value) + " " + symbol;
    }

    /**
     * A price that a server gives in rubles (min prices, price map, best prices, subscriptions), in
     * the app's currency.
     */
    public static String formatRublesWithCurrency(long rubles, int passengersCount) {
        // Converted to the app's currency before the split among passengers.
        return formatPriceWithCurrency(AppComponent.Companion.get().currencyRatesRepository().fromRubles(rubles), passengersCount);
    }

    public static String formatPriceWithCurrency(long price, Passengers passengers) {
        return formatPriceWithCurrency(price, passengers.getAdults() + passengers.getChildren() + passengers.getInfants());
    }
}
