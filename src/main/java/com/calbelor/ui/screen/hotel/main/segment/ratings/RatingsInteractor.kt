/*
 * Turns the hotel info stream into ratings segment states and holds the latest in a relay for
 * subscribers. The subscription starts at construction, and restart replaces it.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import com.calbelor.api.model.Hotel
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber
import javax.inject.Inject

/**
 * The hotel's rating, reviews count and rated aspects (its scoring), from the hotel info.
 */
@FeatureScope
class RatingsInteractor @Inject constructor(
    private val hotelInfoRepository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Without a default value, subscribers get nothing until the first info item has been mapped.
     */
    private val ratingsModel = BehaviorRelay.create<RatingsModel>()

    init {
        observeRatings()
    }

    fun getRatingsModel(): BehaviorRelay<RatingsModel> = ratingsModel

    /**
     * Follows the repository's current info stream, so call it after the repository is reset.
     */
    fun restart() {
        // Dropping the old subscription first keeps two streams from feeding the relay at once.
        resetCompositeDisposable()
        observeRatings()
    }

    private fun observeRatings() {
        // Error info and a failed stream both end as Empty; after a failure nothing more arrives
        // until restart.
        hotelInfoRepository.hotelInfo
            .map { info ->
                when (info) {
                    is HotelInfo.Initial -> RatingsModel.Loading
                    is HotelInfo.Error -> RatingsModel.Empty
                    is HotelInfo.Full -> info.hotel.toRatingsModel()
                }
            }
            .onErrorReturnItem(RatingsModel.Empty)
            .subscribe(ratingsModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Rating 0 or below gives Empty; rating 86 gives LoadedData with one Score per scoring entry.
     */
    private fun Hotel.toRatingsModel(): RatingsModel =
        if (rating > 0) {
            RatingsModel.LoadedData(
                rating = rating,
                reviewsCount = reviewsCount,
                scores = scoring.map { (text, value) -> Score(text, value) }
            )
        } else {
            RatingsModel.Empty
        }
}
