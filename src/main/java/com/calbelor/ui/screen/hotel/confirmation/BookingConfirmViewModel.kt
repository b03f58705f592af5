/*
 * Immutable models for the booking confirmation screen's rows, grouped in one parent that holds
 * exactly one model per row. Each row view receives its matching nested model in bindTo(). Two
 * rows are sealed types, so such a row holds one of several exclusive states instead of nullable
 * fields.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.RoomType
import org.threeten.bp.LocalDate

/**
 * The confirmation screen's rows.
 */
data class BookingConfirmViewModel(
    val hotelInfo: HotelInfoViewModel,
    val offer: OfferViewModel,
    val priceDetails: PriceDetailsViewModel,
    val excludedTaxes: ExcludedTaxesViewModel,
    val dates: DatesViewModel,
    val freeCancel: FreeCancelViewModel
) {

    data class HotelInfoViewModel(val name: String, val address: String)

    /**
     * The room and the agency that sells it; its photos open the gallery.
     */
    data class OfferViewModel(
        val roomName: String,
        val agencyName: String,
        val roomType: RoomType?,
        val roomPhotos: List<Long>
    )

    /**
     * The price's parts and the total, in the currency the user can change.
     */
    data class PriceDetailsViewModel(val parts: List<PricePartViewModel>, val total: PricePartViewModel)

    /**
     * A price line: what it is for and its formatted price.
     */
    data class PricePartViewModel(val title: String, val price: String)

    /**
     * Exactly one of three states: Empty carries nothing, Taxes carries priced lines in the same
     * shape as the price details, and InfoNotFound carries only the agency name.
     */
    sealed class ExcludedTaxesViewModel {
        object Empty : ExcludedTaxesViewModel()
        data class Taxes(val excludedTaxes: List<PricePartViewModel>) : ExcludedTaxesViewModel()
        data class InfoNotFound(val agencyName: String) : ExcludedTaxesViewModel()
    }

    data class DatesViewModel(
        val guests: String,
        val guestsDetails: String,
        val arrival: LocalDate,
        val arrivalDetails: String,
        val departure: LocalDate,
        val departureDetails: String
    )

    /**
     * Either text to show, or None, the single object for the absent case.
     */
    sealed class FreeCancelViewModel {
        data class Content(val text: String) : FreeCancelViewModel()
        object None : FreeCancelViewModel()
    }
}
