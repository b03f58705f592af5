/*
 * Builds the booking confirmation's view model and rebuilds it whenever the search params or the
 * hotel's offers change. The offer is fixed by the initial data. The currency, night count, guests
 * and dates come from the latest search params. The name, address, room photos and check times
 * come from the hotel.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Hotel
import com.calbelor.core.R
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.DatesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.HotelInfoViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PriceDetailsViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PricePartViewModel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * The confirmation's rows, from the offer, the hotel and the current search's params.
 */
class BookingConfirmInteractor @Inject constructor(
    private val initialData: BookingConfirmInitialData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val searchRepository: SearchRepository,
    private val priceFormatter: PriceFormatter,
    private val stringProvider: StringProvider
) {

    /**
     * combineLatest waits until both streams have emitted once, then rebuilds on each new value
     * from either.
     */
    fun viewModel(): Observable<BookingConfirmViewModel> =
        Observables.combineLatest(
            searchRepository.searchStream.map { it.initialData.searchParams },
            hotelOffersRepository.hotelDataWithFilteredOffers
        ) { searchParams, hotelData -> viewModel(searchParams, hotelData.hotel) }
            .distinctUntilChanged()

    /**
     * distinctUntilChanged above drops a model equal to the one before, so an update that changes
     * nothing shown is not sent again.
     */
    private fun viewModel(searchParams: SearchParams, hotel: Hotel): BookingConfirmViewModel {
        val offer = initialData.offer
        val currency = searchParams.additionalData.currency
        val nights = searchParams.calendarData.nightsCount
        // Formatted once in the search's currency and used for both the nights row and the total,
        // so the two always show the same text.
        val price = priceFormatter.formatForBookingConfirm(offer.price, currency)
        // Without a roomType the room name falls back to the generic room string. The nights row
        // uses nights both to pick the plural form and as its argument, so 3 shows 3 in the plural
        // for three. excludedTaxes is always Empty here.
        return BookingConfirmViewModel(
            hotelInfo = HotelInfoViewModel(hotel.name, hotel.address),
            offer = OfferViewModel(
                roomName = offer.roomType?.name ?: stringProvider.getString(R.string.hl_booking_confirm_room),
                agencyName = offer.gate.name,
                roomType = offer.roomType,
                roomPhotos = hotel.roomPhotoIds(offer)
            ),
            priceDetails = PriceDetailsViewModel(
                parts = listOf(
                    PricePartViewModel(stringProvider.getQuantityString(R.plurals.hl_booking_confirm_nights, nights, nights), price)
                ),
                total = PricePartViewModel(stringProvider.getString(R.string.hl_booking_confirm_total), price)
            ),
            excludedTaxes = ExcludedTaxesViewModel.Empty,
            dates = DatesViewModel(
                guests = stringProvider.getQuantityString(
                    R.plurals.hl_search_form_adults, searchParams.guestsData.adults, searchParams.guestsData.adults
                ),
                guestsDetails = searchParams.guestsData.kids.size.let {
                    // Kids are counted by list size. With zero kids no plural is looked up and
                    // guestsDetails stays empty; two kids give the kids plural with 2.
                    if (it > 0) stringProvider.getQuantityString(R.plurals.hl_search_form_kids, it, it) else ""
                },
                arrival = searchParams.calendarData.checkIn,
                arrivalDetails = stringProvider.getString(R.string.hl_booking_confirm_arrival_details, hotel.checkInTime),
                departure = searchParams.calendarData.checkOut,
                departureDetails = stringProvider.getString(R.string.hl_booking_confirm_departure_details, hotel.checkOutTime)
            ),
            freeCancel = if (offer.options.refundable) {
                // Only refundable offers get this row; every other offer gets None.
                FreeCancelViewModel.Content(stringProvider.getString(R.string.hl_booking_confirm_free_cancel))
            } else {
                FreeCancelViewModel.None
            }
        )
    }
}
