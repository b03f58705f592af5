/*
 * Pairs each hotel screen item model with the view that renders it, for use by a delegation
 * adapter. Each nested delegate claims an item with a plain `is` check on its model type, so any
 * subtype of that model matches as well. It then builds its view through that view's create
 * factory. Delegates whose views take input get the screen's shared PublishRelay in their
 * constructor and hand it to the factory, and the rest build views from the parent alone.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.screen.hotel.main.segment.loading.LoadingView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object HotelModelAdapterDelegates {

    /**
     * Matches every HotelBannerModel, HotelBannerModel.Empty included; the adapter filters Empty
     * out before items reach this check.
     */
    class HotelBannerDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<HotelBannerModel, HotelBannerView>() {

        /**
         * Receives the raw list item; returning true makes this delegate the one that creates and
         * binds the view for it.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is HotelBannerModel
        }

        /**
         * The relay is passed through unchanged, so this view shares one action stream with every
         * other delegate built from the adapter's relay.
         */
        override fun createView(parent: ViewGroup): HotelBannerView {
            return HotelBannerView.create(parent, screenActions)
        }
    }

    /**
     * In basic content the adapter hides only the BestOfferModel.Error object, but in full content
     * any BestOfferModel, Error included, reaches this delegate.
     */
    class BestOfferDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<BestOfferModel, BestOfferView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is BestOfferModel
        }

        override fun createView(parent: ViewGroup): BestOfferView {
            return BestOfferView.create(parent, screenActions)
        }
    }

    /**
     * Location items are added by the adapter in both basic and full content, so this delegate
     * serves both layouts.
     */
    class HotelLocationDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<HotelLocationModel, HotelLocationView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is HotelLocationModel
        }

        override fun createView(parent: ViewGroup): HotelLocationView {
            return HotelLocationView.create(parent, screenActions)
        }
    }

    /**
     * ReviewsModel.Empty is filtered out by the adapter, and a ReviewsModel.Error keeps every
     * detail segment off the list, so this delegate only sees other review states.
     */
    class ReviewsDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<ReviewsModel, ReviewsView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is ReviewsModel
        }

        override fun createView(parent: ViewGroup): ReviewsView {
            return ReviewsView.create(parent, screenActions)
        }
    }

    /**
     * Takes no relay, so its view is created from the parent alone.
     */
    class HotelRatingsDelegate : BaseAdapterDelegate<RatingsModel, RatingsView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is RatingsModel
        }

        override fun createView(parent: ViewGroup): RatingsView {
            return RatingsView.create(parent)
        }
    }

    class HotelInfoDelegate : BaseAdapterDelegate<HotelInfoModel, HotelInfoView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is HotelInfoModel
        }

        override fun createView(parent: ViewGroup): HotelInfoView {
            return HotelInfoView.create(parent)
        }
    }

    /**
     * Shares AmenitiesView with HotelAmenitiesDelegate; the two are told apart only by model type,
     * so each keeps its own view type in the adapter while rendering with the same view class.
     */
    class RoomAmenitiesDelegate : BaseAdapterDelegate<RoomAmenitiesModel, AmenitiesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is RoomAmenitiesModel
        }

        override fun createView(parent: ViewGroup): AmenitiesView {
            return AmenitiesView.create(parent)
        }
    }

    class HotelAmenitiesDelegate : BaseAdapterDelegate<HotelAmenitiesModel, AmenitiesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is HotelAmenitiesModel
        }

        override fun createView(parent: ViewGroup): AmenitiesView {
            return AmenitiesView.create(parent)
        }
    }

    /**
     * Empty and Error suggestions are filtered out by the adapter, so only other suggestion states
     * are rendered here with the relay.
     */
    class SuggestionsDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<SuggestionsModel, SuggestionsView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is SuggestionsModel
        }

        override fun createView(parent: ViewGroup): SuggestionsView {
            return SuggestionsView.create(parent, screenActions)
        }
    }

    /**
     * Builds the loading view from the parent only, with no relay.
     */
    class LoadingDelegate : BaseAdapterDelegate<LoadingModel, LoadingView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoadingModel
        }

        override fun createView(parent: ViewGroup): LoadingView {
            return LoadingView.create(parent)
        }
    }

    /**
     * The adapter adds a bare ErrorModel reference when full content is not ready, and the view
     * built here gets the relay.
     */
    class ErrorDelegate(
        val screenActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<ErrorModel, ErrorView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is ErrorModel
        }

        override fun createView(parent: ViewGroup): ErrorView {
            return ErrorView.create(parent, screenActions)
        }
    }
}
