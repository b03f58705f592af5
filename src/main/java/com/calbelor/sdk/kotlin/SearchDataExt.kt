/*
 * Extension functions that rank hotel offers (Proposal), classify them, and derive a hotel's state
 * from search results. defaultOffersComparator orders offers by rounded price and then by
 * tie-breakers. bestMinOffer, sortedByDefault and all three upsale pickers reuse that ordering.
 * Each upsale picker starts from the hotel's minPriceOffer, keeps only offers that beat it on
 * meal, refundability or bed, and takes the best remaining one. getRoomAvailability and
 * updateWithSearch turn offers and search progress into a RoomsAvailability.
 */
package com.calbelor.sdk.kotlin

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.view.option.labelsSize
import com.ixdelia.utils.kotlin.DateUtils
import kotlin.math.roundToLong

/**
 * A DISCOUNT-highlighted proposal needs changePercentage at or below -5 to count: -12 qualifies,
 * -3 does not.
 */
const val MIN_DISCOUNT_PERCENT = -5F

/**
 * Mixes the room id with the gate id: roomId 10 on gate 2 gives 10 + 2 * 37 = 84.
 */
inline val Proposal.uniqueId: Int get() = roomId + gate.id * 37

/**
 * The two checks need different highlight values, so they never both hold. A DISCOUNT highlight
 * whose change is above -5 falls through to DEFAULT.
 */
fun Proposal.determineOfferType() =
    when {
        hasValidDiscount() -> OfferType.DISCOUNT
        hasSpecialOffer() -> OfferType.SPECIAL_OFFER
        else -> OfferType.DEFAULT
    }

fun Proposal.hasValidDiscount(): Boolean {
    // The local copy lets the compiler smart-cast the nullable property in the return expression.
    val discount = discount
    return discount != null
        && highlight == SearchResultResponse.Highlight.DISCOUNT
        && discount.changePercentage <= MIN_DISCOUNT_PERCENT
}

fun Proposal.hasSpecialOffer(): Boolean = highlight == SearchResultResponse.Highlight.PRIVATE
    || highlight == SearchResultResponse.Highlight.MOBILE

/**
 * Returns an empty list when the offer has no room type or that type has no photo entry.
 */
fun Hotel.roomPhotoIds(offer: Proposal): List<Long> =
    offer.roomType?.let { photoIdsByRoomType[it.id] } ?: emptyList()

fun List<Proposal>.bestMinOffer(hotel: Hotel): Proposal? {
    return minWithOrNull(defaultOffersComparator(hotel))
}

fun List<Proposal>.sortedByDefault(hotel: Hotel): List<Proposal> {
    return sortedWith(defaultOffersComparator(hotel))
}

fun defaultOffersComparator(hotel: Hotel): Comparator<Proposal> {
    // Price is rounded before comparing, so 99.6 and 100.4 both become 100 and are decided by the
    // later keys. For the boolean keys, thenDescending puts true before false. Gate order settles
    // any remaining tie.
    return compareBy<Proposal> { it.price.roundToLong() }
        .thenDescending { hotel.roomPhotoIds(it).size }
        .thenDescending { it.options.mealType.rank }
        .thenDescending { it.options.refundable }
        .thenDescending { it.options.bedType.rank }
        .thenDescending { it.options.labelsSize() }
        .thenDescending { it.discount != null }
        .thenDescending { it.highlight != null }
        .then { o1, o2 -> o1.gate.order.compareTo(o2.gate.order) }
}

/**
 * Counts each set flag and adds a fixed 2 for non-null options, while null options give 0. With
 * only freeWifi and payNow set, the result is 1 + 1 + 2 = 4.
 */
fun Proposal.Options?.labelsSize(): Int = this?.let {
    it.privatePool.toInt() +
        it.viewSentence.isNotBlank().toInt() +
        it.sharedBathroom.toInt() +
        it.freeWifi.toInt() +
        it.smoking.toInt() +
        it.hotelWebsite.toInt() +
        it.payLater.toInt() +
        it.payNow.toInt() +
        it.cardNotRequired.toInt() +
        it.privatePrice.toInt() +
        (it.available != 0).toInt() +
        2
} ?: 0

fun Boolean.toInt() = if (this) 1 else 0

fun Hotel.getRoomAvailability(
    offers: List<Proposal>,
    searchParams: SearchParams,
    trustResults: Boolean
): RoomsAvailability {
    val adults = searchParams.guestsData.adults
    val children = searchParams.guestsData.kids.size
    val knownGuests = this.knownGuests
    // True only when the hotel has recorded this exact adults/children pair.
    val isCombinationKnown = !knownGuests.isNullOrEmpty() &&
        knownGuests.any { guests -> guests.adults == adults && guests.children == children }
    // True when check-in is earlier than three months from today.
    val isSearchSoon = searchParams.calendarData.checkIn.run {
        compareTo(DateUtils.today().plusMonths(3)) < 0
    }
    // Any offer means HAS_ROOMS. An empty result is reported as SOLD_OUT only if the guest
    // combination is known, check-in is soon and the caller trusts the results; otherwise it is
    // NO_ROOMS.
    return when {
        offers.isNotEmpty() -> RoomsAvailability.HAS_ROOMS
        isCombinationKnown && isSearchSoon && trustResults -> RoomsAvailability.SOLD_OUT
        else -> RoomsAvailability.NO_ROOMS
    }
}

fun Poi.isAirport(): Boolean {
    return category == "airport"
}

fun GodHotel.updateWithSearch(search: Search): GodHotel {
    val cityId = search.initialData.searchParams.destinationData.cityId
    // Searches for a different city leave the hotel unchanged.
    if (cityId != hotel.city.id) return this

    // Initial and Progress searches mark the hotel as loading. Results swaps in the hotel with the
    // same id, or keeps this one if it is absent.
    return when (search) {
        is Search.Initial,
        is Search.Progress -> copy(roomsAvailability = RoomsAvailability.LOADING)
        is Search.Results -> search.hotels.firstOrNull { it.hotel.id == hotel.id } ?: this
        else -> this
    }
}

fun GodHotel.upsaleOfferWithBetterMealOrRefundable(): Proposal? {
    var simpleUpsaleOffer: Proposal? = null
    val minPriceOffer = minPriceOffer ?: return null
    // Offers are walked in default order. The first meal upsale is returned at once, and the first
    // refundable-only upsale is kept as a fallback.
    offers
        .filter { offer -> hasUpsale(minPriceOffer, offer) }
        .sortedByDefault(hotel)
        .forEach { offer ->
            if (hasMealUpsale(minPriceOffer, offer)) {
                return offer
            } else if (simpleUpsaleOffer == null && hasRefundableUpsale(minPriceOffer, offer)) {
                simpleUpsaleOffer = offer
            }
        }
    return simpleUpsaleOffer
}

fun GodHotel.upsaleOfferWithAnotherBed(guestsCount: Int): Proposal? {
    val minPriceOffer = minPriceOffer ?: return null
    return offers
        .filter { offer -> hasBedUpsale(minPriceOffer, offer, guestsCount) }
        .sortedByDefault(hotel)
        .firstOrNull()
}

fun GodHotel.upsaleOfferWithBetterOptions(
    upsaleOfferWithBetterMealOrRefundable: Proposal,
    upsaleOfferWithAnotherBed: Proposal
): Proposal? {
    // Looks for an offer that has the same meal and refundability as the first upsale and the same
    // bed as the second.
    return offers
        .filter { offer ->
            hasSameUpsaleParams(offer, upsaleOfferWithBetterMealOrRefundable) &&
                hasSameBed(offer, upsaleOfferWithAnotherBed)
        }
        .sortedByDefault(hotel)
        .firstOrNull()
}

fun hasUpsale(from: Proposal, to: Proposal): Boolean {
    return hasRefundableUpsale(from, to) || hasMealUpsale(from, to)
}

fun hasSameUpsaleParams(o1: Proposal, o2: Proposal): Boolean {
    return hasSameMeal(o1, o2) && hasSameRefundable(o1, o2)
}

fun hasSameMeal(o1: Proposal, o2: Proposal): Boolean {
    return o1.options.mealType == o2.options.mealType
}

fun hasSameRefundable(o1: Proposal, o2: Proposal): Boolean {
    return o1.options.refundable == o2.options.refundable
}

fun upsaleMeal(from: Proposal, to: Proposal): Proposal.MealType {
    // Returns NONE when the meal type is unchanged.
    return to.options.mealType.takeIf { it != from.options.mealType } ?: Proposal.MealType.NONE
}

fun hasRefundableUpsale(from: Proposal, to: Proposal): Boolean {
    return !from.options.refundable && to.options.refundable
}

fun hasMealUpsale(from: Proposal, to: Proposal): Boolean {
    return from.options.mealType.rank < to.options.mealType.rank
}

fun hasBedUpsale(from: Proposal, to: Proposal, guestsCount: Int): Boolean {
    // Requires a known starting bed and a different target bed. The target must be TWIN with two
    // or more guests, or DOUBLE for any count. Because && binds tighter than ||, going from DOUBLE
    // to TWIN with one guest is false.
    return from.options.bedType != Proposal.BedType.UNKNOWN &&
        to.options.bedType != from.options.bedType &&
        (guestsCount > 1 && to.options.bedType == Proposal.BedType.TWIN ||
            to.options.bedType == Proposal.BedType.DOUBLE)
}

fun hasSameBed(o1: Proposal, o2: Proposal): Boolean {
    return o1.options.bedType == o2.options.bedType
}
