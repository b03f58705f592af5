/*
 * Defines the possible states of the hotel screen as a sealed hierarchy, so a `when` over a
 * HotelScreenModel can cover every case without an else branch. Two stateless objects mark loading
 * and error, and two data classes carry segment models for content that is partly or fully
 * available.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

sealed class HotelScreenModel {

    /**
     * Returns "Loading" instead of the default object text with a hash code, so logs stay
     * readable.
     */
    object Loading : HotelScreenModel() {
        override fun toString(): String {
            return this::class.java.simpleName
        }
    }

    /**
     * Same override as Loading, printing "Error".
     */
    object Error : HotelScreenModel() {
        override fun toString(): String {
            return this::class.java.simpleName
        }
    }

    /**
     * Holds five segment models that FullContent also has, plus a loadingStateModel that
     * FullContent lacks.
     */
    data class BasicContent(
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val hotelCardModel: HotelCardModel,
        val appBarModel: HotelAppBarModel,
        val favoriteModel: FavoriteModel,
        val loadingStateModel: Model
    ) : HotelScreenModel()

    /**
     * Generated equals compares all twelve models, so a change in any one gives an unequal state.
     */
    data class FullContent(
        val hotelBannerModel: HotelBannerModel,
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val ratingsModel: RatingsModel,
        val reviewsModel: ReviewsModel,
        val hotelInfoModel: HotelInfoModel,
        val hotelAmenitiesModel: HotelAmenitiesModel,
        val roomAmenitiesModel: RoomAmenitiesModel,
        val suggestionsModel: SuggestionsModel,
        val hotelCardModel: HotelCardModel,
        val favoriteModel: FavoriteModel,
        val appBarModel: HotelAppBarModel
    ) : HotelScreenModel()
}
