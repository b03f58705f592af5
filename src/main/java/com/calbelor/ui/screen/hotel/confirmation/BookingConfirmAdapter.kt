/*
 * Builds the ordered row list for the booking confirmation screen and hands each row to a delegate
 * chosen by the row model's runtime type. The constructor registers six delegates and gives the
 * shared action relay to three of them. bind assembles hotel info, offer, price details, an
 * optional excluded-taxes row, dates and an optional free-cancel row, then redraws everything. Row
 * IDs are derived from position alone.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.DatesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.ExcludedTaxesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.FreeCancelDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.HotelInfoDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.OfferDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.PriceDetailsDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The relay is handed only to the hotel info, offer and price details delegates; the other three
 * build their views without it.
 */
class BookingConfirmAdapter(
    viewActions: PublishRelay<BookingConfirmView.Action>
) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(HotelInfoDelegate(viewActions))
        delegatesManager.addDelegate(OfferDelegate(viewActions))
        delegatesManager.addDelegate(PriceDetailsDelegate(viewActions))
        delegatesManager.addDelegate(ExcludedTaxesDelegate())
        delegatesManager.addDelegate(DatesDelegate())
        delegatesManager.addDelegate(FreeCancelDelegate())
        // Stable IDs work together with getItemId below, which returns the position. An ID
        // therefore marks a slot rather than a row model: when the excluded-taxes row appears or
        // disappears, the dates row takes a different ID.
        setHasStableIds(true)
    }

    fun bind(model: BookingConfirmViewModel) {
        val sequence = sequenceOf<Any>()
            .plus(model.hotelInfo)
            .plus(model.offer)
            .plus(model.priceDetails)

        items = sequence
            .run {
                val excludedTaxes = model.excludedTaxes
                // Only the Empty subtype is left out; any other ExcludedTaxesViewModel value adds
                // a row.
                if (model.excludedTaxes is ExcludedTaxesViewModel.Empty) {
                    this
                } else {
                    plus(excludedTaxes)
                }
            }
            .plus(model.dates)
            .run {
                val freeCancel = model.freeCancel
                // The test here is the inverse of the one above: only Content adds a row. With
                // Empty taxes and Content free-cancel, the list has five rows: hotel info, offer,
                // price details, dates, free cancel.
                if (model.freeCancel is FreeCancelViewModel.Content) {
                    plus(freeCancel)
                } else {
                    this
                }
            }
            .toList()

        // The whole list is replaced with no diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
