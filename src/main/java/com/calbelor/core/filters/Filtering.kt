/*
 * Narrows a list of hotels using the enabled filters, keeping a hotel only if every filter accepts
 * it and trimming its offers along the way. applyFilters runs each enabled filter in list order
 * through applyFilter. applyFilter picks one of four ways to apply it, by filter type: a
 * whole-hotel match, a per-offer match, a per-offer match with the hotel alongside, or a per-offer
 * match that falls back to the hotel alone. The offer-based ways return a copy that holds only the
 * matching offers, so each later filter sees offers already narrowed by earlier ones.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

fun List<GodHotel>.applyFilters(filters: List<Filter<*>>): List<GodHotel> {
    val filtersEnabled = filters.filter { it.isEnabled }
    // With no enabled filter, the input list itself is returned, not a copy.
    if (filtersEnabled.isEmpty()) {
        return this
    } else {
        // A hotel is dropped as soon as any enabled filter rejects it
        return mapNotNull { hotel ->
            filtersEnabled.fold(hotel as GodHotel?) { currentHotel, filter ->
                currentHotel ?: return@mapNotNull null
                // Once a filter returns null, the check above leaves the fold for this hotel, so
                // later filters never run on it. A null from the last filter ends the fold as
                // null, and mapNotNull drops the hotel.
                currentHotel.applyFilter(filter)
            }
        }
    }
}

/**
 * Each filter class needs a branch here. Any other Filter subtype throws IllegalStateException, so
 * an enabled filter with no branch makes the whole applyFilters call fail.
 */
fun GodHotel.applyFilter(filter: Filter<*>): GodHotel? = when (filter) {
    is AgencyFilters,
    is MealsFilters,
    is NotDormitoryFilter,
    is PaymentFilters,
    is PriceFilter -> applyOfferFilter(filter as Filter<Proposal>)

    is ChainFilters,
    is DistanceFilter,
    is DistrictFilters,
    is HotelAmenityFilters,
    is HotelNameFilter,
    is NotSoldOutFilter,
    is PropertyTypeLiveFilters,
    is RatingFilter,
    is ReviewsCountFilter,
    is StarRatingFilters,
    is UserLanguageFilter,
    is VibeFilters -> applyHotelFilter(filter as Filter<GodHotel>)

    is PropertyTypeFinalFilters -> applyPropertyTypeFilter(
        filter as Filter<Pair<Proposal?, GodHotel>>
    )

    is RoomAmenityFilters -> applyHotelRelatedOfferFilter(
        filter as Filter<Pair<Proposal, GodHotel>>
    )

    else -> throw IllegalStateException("Unsupported filter $filter")
}

/**
 * Keeps or drops the hotel as a whole, and leaves its offers as they are.
 */
fun GodHotel.applyHotelFilter(filter: Filter<GodHotel>): GodHotel? {
    val matchesHotel = filter.match(this)
    return if (matchesHotel) this else null
}

fun GodHotel.applyOfferFilter(filter: Filter<Proposal>): GodHotel? {
    val offers = this.offers
        .filter { offer ->
            val matchesOffer = filter.match(offer)
            matchesOffer
        }
    // Example: with offers A, B and C where only B matches, the result is a copy holding just B.
    // If nothing matches, the hotel is dropped.
    return if (offers.isNotEmpty()) {
        copy(offers = offers)
    } else {
        null
    }
}

fun GodHotel.applyHotelRelatedOfferFilter(
    filter: Filter<Pair<Proposal, GodHotel>>
): GodHotel? {
    // The filter sees each offer paired with this hotel, whose offer list is still the one from
    // before this filter ran.
    val offers = this.offers
        .filter { offer ->
            val matchesOffer = filter.match(offer to this)
            matchesOffer
        }
    return if (offers.isNotEmpty()) {
        copy(offers = offers)
    } else {
        null
    }
}

fun GodHotel.applyPropertyTypeFilter(
    filter: Filter<Pair<Proposal?, GodHotel>>
): GodHotel? {
    val offers = this.offers
        .filter { offer ->
            val matchesOffer = filter.match(offer to this)
            matchesOffer
        }
    return if (offers.isNotEmpty()) {
        copy(offers = offers)
    } else {
        // Reached when no offer matched or the hotel has no offers. The filter is then asked about
        // the hotel alone, and on a match the hotel is kept with all its offers, not emptied.
        val matchesHotelEvenWhenNoOffers = filter.match(null to this)
        if (matchesHotelEvenWhenNoOffers) {
            this
        } else {
            null
        }
    }
}
