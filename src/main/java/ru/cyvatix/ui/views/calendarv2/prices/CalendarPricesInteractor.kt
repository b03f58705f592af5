/*
 * loadMonth maps the repository's month of prices into CalendarDayPrice rows sorted by departure
 * date and marks every day whose price equals the month's lowest, so prices 500, 300, 300 mark
 * both 300 days. An empty month gives an empty list, because minOfOrNull returns null.
 */
package ru.cyvatix.ui.views.calendarv2.prices

import io.reactivex.Single
import java.util.Date
import ru.cyvatix.api.min_prices.`object`.DatePrice

/**
 * A month of a direction's calendar: the days that have a price, in order, with the cheapest
 * ones marked.
 */
class CalendarPricesInteractor(private val repository: CalendarPricesRepository) {

    fun loadMonth(origin: String, destination: String, month: Date): Single<List<CalendarDayPrice>> =
        repository.loadMonthPrices(origin, destination, month).map { prices ->
            val minPrice = prices.minOfOrNull(DatePrice::getPrice)
            prices.sortedBy(DatePrice::getDepartDate).map { CalendarDayPrice(it.departDate, it.price, it.price == minPrice) }
        }
}

class CalendarDayPrice(val date: Date, val price: Int, val cheapest: Boolean)
