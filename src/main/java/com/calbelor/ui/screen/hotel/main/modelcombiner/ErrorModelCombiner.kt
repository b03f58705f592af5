/*
 * Uses the same five-model positional mapping as the basic combiner, but for the error phase. The
 * result is still BasicContent, and only the trailing row differs: ErrorModel takes the place of
 * LoadingModel.
 */
package com.calbelor.ui.screen.hotel.main.modelcombiner

import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import io.reactivex.functions.Function

/**
 * Builds the basic content from the same models as BasicModelCombiner, with the error row where
 * the rest of the hotel would load.
 */
class ErrorModelCombiner : Function<Array<Any>, HotelScreenModel> {

    /**
     * Indices and types must follow the producer's order, and a mismatch throws ClassCastException
     * on the first emission. Returning BasicContent keeps the five known segments in the model.
     */
    override fun apply(models: Array<Any>): HotelScreenModel = HotelScreenModel.BasicContent(
        bestOfferModel = models[0] as BestOfferModel,
        hotelLocationModel = models[1] as HotelLocationModel,
        hotelCardModel = models[2] as HotelCardModel,
        favoriteModel = models[3] as FavoriteModel,
        appBarModel = models[4] as HotelAppBarModel,
        loadingStateModel = ErrorModel
    )
}
