/*
 * Turns a HotelScreenModel into the flat item list shown on the hotel screen and animates changes
 * with DiffUtil. setData picks one of two layouts. Basic content shows the best offer, location
 * and loading state. Full content adds the banner and then either the detail segments or a single
 * error item. Each update assigns the new items first and then dispatches the diff against the
 * previous list.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.addNotNull

class HotelScreenAdapter(screenActions: PublishRelay<Any>) : ListDelegationAdapter<List<Any>>() {

    /**
     * With the AdapterDelegates library, registration order sets each delegate's view type index,
     * so adding or reordering delegates changes those numbers.
     */
    init {
        delegatesManager.apply {
            addDelegate(HotelModelAdapterDelegates.HotelBannerDelegate(screenActions))
            addDelegate(HotelModelAdapterDelegates.BestOfferDelegate(screenActions))
            addDelegate(HotelModelAdapterDelegates.HotelLocationDelegate(screenActions))
            addDelegate(HotelModelAdapterDelegates.HotelRatingsDelegate())
            addDelegate(HotelModelAdapterDelegates.ReviewsDelegate(screenActions))
            addDelegate(HotelModelAdapterDelegates.HotelInfoDelegate())
            addDelegate(HotelModelAdapterDelegates.RoomAmenitiesDelegate())
            addDelegate(HotelModelAdapterDelegates.HotelAmenitiesDelegate())
            addDelegate(HotelModelAdapterDelegates.SuggestionsDelegate(screenActions))
            addDelegate(HotelModelAdapterDelegates.LoadingDelegate())
            addDelegate(HotelModelAdapterDelegates.ErrorDelegate(screenActions))
        }
    }

    fun setData(model: HotelScreenModel) {
        when (model) {
            is HotelScreenModel.BasicContent -> setBasicData(model)
            is HotelScreenModel.FullContent -> setFullData(model)
        }
    }

    private fun setBasicData(model: HotelScreenModel.BasicContent) {
        // Captured before reassignment; it is null on the first call, and the diff callback treats
        // that as an empty list, so every new item is reported as inserted.
        val oldData = items
        val data = arrayListOf<Any>().apply {
            // The Error best offer is compared by identity (===), so only that exact object is
            // hidden; location and loading models are added unconditionally.
            addNotNull(model.bestOfferModel.takeUnless { inner ->
                inner === BestOfferModel.Error
            })
            add(model.hotelLocationModel)
            add(model.loadingStateModel)
        }
        items = data
        notifyDataChanged(oldData, data)
    }

    private fun setFullData(model: HotelScreenModel.FullContent) {
        val oldData = items
        val data = arrayListOf<Any>().apply {
            addNotNull(model.hotelBannerModel.takeUnless { it is HotelBannerModel.Empty })
            addNotNull(model.bestOfferModel)
            addNotNull(model.hotelLocationModel)

            // Example: ratings still Loading, or reviews or suggestions in Error, replaces all six
            // detail segments with one ErrorModel item.
            if (contentReady(model)) {
                addNotNull(model.ratingsModel.takeUnless { it is RatingsModel.Empty })
                addNotNull(model.reviewsModel.takeUnless { it is ReviewsModel.Empty })
                addNotNull(model.hotelInfoModel.takeUnless { it is HotelInfoModel.Empty })
                addNotNull(model.roomAmenitiesModel.takeUnless { it is RoomAmenitiesModel.Empty })
                addNotNull(model.hotelAmenitiesModel.takeUnless { it is HotelAmenitiesModel.Empty })
                addNotNull(model.suggestionsModel.takeUnless { it is SuggestionsModel.Empty || it is SuggestionsModel.Error })
            } else {
                addNotNull(ErrorModel)
            }
        }
        items = data
        notifyDataChanged(oldData, data)
    }

    /**
     * Ready means ratings are not Loading and neither reviews nor suggestions are in Error; any
     * other combination, empty segments included, counts as ready.
     */
    private fun contentReady(model: HotelScreenModel.FullContent): Boolean {
        return model.ratingsModel !is RatingsModel.Loading &&
                model.reviewsModel !is ReviewsModel.Error &&
                model.suggestionsModel !is SuggestionsModel.Error
    }

    /**
     * Runs synchronously on the calling thread; the new list must already be assigned to items so
     * the dispatched updates match what the adapter reports.
     */
    private fun notifyDataChanged(oldItems: List<Any>?, items: ArrayList<Any>) {
        val diffCallback = HotelScreenModelDiffCallback(oldItems, items)
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }
}
