package ru.cyvatix.ui.views.calendarv2.prices

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.DatePrice
import ru.cyvatix.di.AppComponent

/**
 * One-way min prices of a direction for each day of a month.
 */
class CalendarPricesRepository(private val minPricesService: MinPricesService) {

    /** In rubles, shown once the currency rates are loaded. */
    fun loadMonthPrices(origin: String, destination: String, month: Date): Single<List<DatePrice>> =
        AppComponent.get().currencyRatesRepository().withRates(
            minPricesService.getMonthPrices(origin, destination, true, SimpleDateFormat("yyyy-MM", Locale.US).format(month), null, null))
}
