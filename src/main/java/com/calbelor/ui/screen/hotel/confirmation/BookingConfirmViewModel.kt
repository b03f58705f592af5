package com.calbelor.ui.screen.hotel.confirmation

import org.threeten.bp.LocalDate

/**
 * The confirmation screen's rows.
 */
data class BookingConfirmViewModel(
    val excludedTaxes: ExcludedTaxesViewModel,
    val dates: DatesViewModel,
    val freeCancel: FreeCancelViewModel
) {

    /**
     * A price line: what it is for and its formatted price.
     */
    data class PricePartViewModel(val title: String, val price: String)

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

    sealed class FreeCancelViewModel {
        data class Content(val text: String) : FreeCancelViewModel()
    }
}
