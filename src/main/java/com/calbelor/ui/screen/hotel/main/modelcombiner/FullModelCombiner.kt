/*
 * Turns the twelve latest segment models of the full phase into FullContent by position, casting
 * each index to its type. App bar sits at 9 and favorite at 10, the reverse of the basic
 * combiners, where favorite is 3 and app bar 4, so each producer must keep its own combiner's
 * order.
 */
package com.calbelor.ui.screen.hotel.main.modelcombiner

import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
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
import io.reactivex.functions.Function

/**
 * Builds the full content from the models in HotelScreenInteractor's full order (best offer,
 * location, ratings, reviews, info, hotel amenities, room amenities, suggestions, hotel card,
 * app bar, favorite, banner).
 */
class FullModelCombiner : Function<Array<Any>, HotelScreenModel> {

    /**
     * A swapped pair throws ClassCastException on the first emission, and fewer than twelve
     * elements throw ArrayIndexOutOfBoundsException. Elements past index 11 are ignored. Every
     * value must come from a source that has emitted, or this is never called.
     */
    override fun apply(models: Array<Any>): HotelScreenModel = HotelScreenModel.FullContent(
        bestOfferModel = models[0] as BestOfferModel,
        hotelLocationModel = models[1] as HotelLocationModel,
        ratingsModel = models[2] as RatingsModel,
        reviewsModel = models[3] as ReviewsModel,
        hotelInfoModel = models[4] as HotelInfoModel,
        hotelAmenitiesModel = models[5] as HotelAmenitiesModel,
        roomAmenitiesModel = models[6] as RoomAmenitiesModel,
        suggestionsModel = models[7] as SuggestionsModel,
        hotelCardModel = models[8] as HotelCardModel,
        appBarModel = models[9] as HotelAppBarModel,
        favoriteModel = models[10] as FavoriteModel,
        hotelBannerModel = models[11] as HotelBannerModel
    )
}
