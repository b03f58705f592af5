/*
 * Each constant pairs a string resource id for its title with a Proposal comparator. onReturn is
 * true only for the two return-leg orders and defaults to false for the rest.
 */
package ru.cyvatix.sort

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.sort.comparator.ArrivalComparator
import ru.cyvatix.sort.comparator.ArrivalOnReturnComparator
import ru.cyvatix.sort.comparator.DepartureComparator
import ru.cyvatix.sort.comparator.DepartureOnReturnComparator
import ru.cyvatix.sort.comparator.DurationComparator
import ru.cyvatix.sort.comparator.PriceComparator
import ru.cyvatix.sort.comparator.RatingComparator

/**
 * The orders the results can be sorted in, one per comparator. The "on return" orders only mean
 * something for a round trip.
 */
enum class SortingType(val title: Int, val comparator: Comparator<Proposal>, val onReturn: Boolean = false) {
    /**
     * The declaration order is the order in which values() returns the constants.
     */
    PRICE(R.string.sorting_price, PriceComparator()),
    RATING(R.string.sorting_rating, RatingComparator()),
    DURATION(R.string.sorting_duration, DurationComparator()),
    DEPARTURE(R.string.sorting_departure, DepartureComparator()),
    ARRIVAL(R.string.sorting_arrival, ArrivalComparator()),
    /**
     * The third argument marks the return-leg orders.
     */
    DEPARTURE_ON_RETURN(R.string.sorting_departure_on_return, DepartureOnReturnComparator(), true),
    ARRIVAL_ON_RETURN(R.string.sorting_arrival_on_return, ArrivalOnReturnComparator(), true)
}
