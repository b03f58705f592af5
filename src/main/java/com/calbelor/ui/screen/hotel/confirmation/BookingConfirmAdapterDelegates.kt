/*
 * Declares six list delegates, each claiming items of one view-model type and creating the
 * matching row view. Each subclass supplies only the type test and view creation;
 * BaseAdapterDelegate's two type parameters tie each item type to its view type. The six item
 * types are distinct, so any row model matches at most one delegate. Three delegates keep the
 * action relay and pass it into their views, and three create views from the parent alone.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.DatesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.HotelInfoViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PriceDetailsViewModel
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmDatesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmExcludedTaxesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmFreeCancelView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmHotelInfoView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmOfferView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmPriceDetailsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object BookingConfirmAdapterDelegates {

    /**
     * Keeps the relay so the hotel info view can push actions onto the same relay the fragment
     * exposes.
     */
    class HotelInfoDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<HotelInfoViewModel, BookingConfirmHotelInfoView>() {

        /**
         * The is check also accepts any subtype of HotelInfoViewModel.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is HotelInfoViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmHotelInfoView {
            return BookingConfirmHotelInfoView.create(parent, viewActions)
        }
    }

    /**
     * Same shape as the hotel info delegate: the offer view receives the relay at creation.
     */
    class OfferDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<OfferViewModel, BookingConfirmOfferView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is OfferViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmOfferView {
            return BookingConfirmOfferView.create(parent, viewActions)
        }
    }

    /**
     * The price details view also receives the relay, making it the third and last row that can
     * emit actions.
     */
    class PriceDetailsDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<PriceDetailsViewModel, BookingConfirmPriceDetailsView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is PriceDetailsViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmPriceDetailsView {
            return BookingConfirmPriceDetailsView.create(parent, viewActions)
        }
    }

    /**
     * Has no relay, so its view is created from the parent alone.
     */
    class ExcludedTaxesDelegate : BaseAdapterDelegate<ExcludedTaxesViewModel, BookingConfirmExcludedTaxesView>() {

        /**
         * Accepts every ExcludedTaxesViewModel subtype, including Empty, although the adapter's
         * bind never adds an Empty value.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is ExcludedTaxesViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmExcludedTaxesView {
            return BookingConfirmExcludedTaxesView.create(parent)
        }
    }

    /**
     * Has no relay; the dates view is built from the parent only.
     */
    class DatesDelegate : BaseAdapterDelegate<DatesViewModel, BookingConfirmDatesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is DatesViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmDatesView {
            return BookingConfirmDatesView.create(parent)
        }
    }

    class FreeCancelDelegate : BaseAdapterDelegate<FreeCancelViewModel, BookingConfirmFreeCancelView>() {

        /**
         * Accepts every FreeCancelViewModel subtype, although the adapter's bind adds only Content
         * values.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is FreeCancelViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmFreeCancelView {
            return BookingConfirmFreeCancelView.create(parent)
        }
    }
}
