/*
 * Fetches up to REVIEWS_LIMIT reviews for the hotel, tied to the current search when there is one.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.common.search.searchInfo
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import io.reactivex.Observable

/**
 * The hotel's reviews; one per hotel screen. Loaded once and cached until [reset].
 */
class HotelReviewsRepository(
    private val hotelScreenInitialData: HotelScreenInitialData,
    private val calbelorApi: CalbelorApi,
    private val deviceInfo: DeviceInfo,
    private val searchRepository: SearchRepository,
    private val valueProvider: ValueProvider
) {

    var hotelReviews: Observable<List<HotelReview>> = initHotelReviews()
        private set

    private fun initHotelReviews(): Observable<List<HotelReview>> {
        // defer reads the search info at subscription; with no search, searchId and engine are
        // sent as null.
        return Observable.defer {
            val searchInfo = searchRepository.searchInfo()
            calbelorApi.hotelReviews(
                hotelId = hotelScreenInitialData.hotelId,
                searchId = searchInfo?.searchId,
                engine = searchInfo?.searchMode?.engine,
                limit = REVIEWS_LIMIT
            ).toObservable()
        }.cache()
    }

    fun reset() {
        // Makes a new stream, so the next subscriber fetches again; anyone holding the old stream
        // keeps its cached result.
        hotelReviews = initHotelReviews()
    }

    private companion object {
        const val REVIEWS_LIMIT = 100
    }
}
