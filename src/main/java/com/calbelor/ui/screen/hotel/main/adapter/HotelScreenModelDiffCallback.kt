/*
 * Tells DiffUtil how two hotel screen item lists relate. Items match when they are the same
 * segment type, and contents match only when both positions hold the very same object. A null list
 * counts as empty.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

class HotelScreenModelDiffCallback(
    private val oldModels: List<Any>?,
    private val newModels: List<Any>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldModels?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newModels?.size ?: 0
    }

    /**
     * Identity is by segment kind, not value. For example, a RatingsModel.Loading followed by
     * another RatingsModel instance counts as one item that changed, so it updates in place
     * instead of being removed and reinserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldModels != null && newModels != null) {
            val oldModel = oldModels[oldItemPosition]
            val newModel = newModels[newItemPosition]
            // Any item type not listed here throws, so a new segment type added to the adapter
            // must also be added to this when.
            return when (oldModel) {
                is HotelBannerModel -> newModel is HotelBannerModel
                is BestOfferModel -> newModel is BestOfferModel
                is SuggestionsModel -> newModel is SuggestionsModel
                is HotelAmenitiesModel -> newModel is HotelAmenitiesModel
                is RoomAmenitiesModel -> newModel is RoomAmenitiesModel
                is HotelInfoModel -> newModel is HotelInfoModel
                is HotelLocationModel -> newModel is HotelLocationModel
                is RatingsModel -> newModel is RatingsModel
                is ReviewsModel -> newModel is ReviewsModel
                is LoadingModel -> newModel is LoadingModel
                is ErrorModel -> newModel is ErrorModel
                else -> throw IllegalArgumentException("Unsupported model type: ${oldModel::class.java.simpleName}")
            }
        }

        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldModels != null && newModels != null) {
            // Reference equality: a new model instance with equal data is still reported as
            // changed and rebinds, while the same instance reused across updates skips rebinding.
            return oldModels[oldItemPosition] === newModels[newItemPosition]
        }

        return false
    }
}
