/*
 * Turns each hotel info emission into ratings data, reading the info stream afresh on every
 * subscription.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.model.TrustYou
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The hotel's ratings; one per hotel screen. Built from the hotel info's TrustYou summary: empty
 * until the full info is loaded.
 */
@FeatureScope
class HotelRatingsRepository @Inject constructor(
    private val hotelInfoRepository: HotelInfoRepository
) {

    val hotelRatings: Observable<HotelRatingsData> = initHotelRatings()

    private fun initHotelRatings(): Observable<HotelRatingsData> {
        // defer reads hotelInfo when someone subscribes, not when this repository is built.
        return Observable.defer { hotelInfoRepository.hotelInfo }
            .map { info ->
                val trustYou = (info as? HotelInfo.Full)?.hotel?.trustYou
                // Info that is not Full, or a Full hotel without a summary, gives EMPTY rather
                // than an error.
                trustYou?.let(::map) ?: HotelRatingsData.EMPTY
            }
    }

    /**
     * Highlights and trip types keep the summary's order. Of the languages, only the one with the
     * largest percentage is kept, the first one on a tie: 60, 30 and 10 keep 60, and an empty list
     * gives null.
     */
    private fun map(trustYou: TrustYou): HotelRatingsData {
        val highlights = trustYou.sentimentScoreList.map { score ->
            HotelRatingsData.HotelReviewHighlight(
                score = score.score,
                name = score.categoryName,
                reviewCount = score.reviewsCount,
                text = score.shortText,
                quotes = score.highlights.map { it.text }
            )
        }
        val tripTypes = trustYou.tripTypes.map {
            HotelRatingsData.VisitorsData.TripTypeSplit(it.name, it.proportion)
        }
        val language = trustYou.languageSplit.maxByOrNull { it.percentage }?.let {
            HotelRatingsData.VisitorsData.LanguageSplit(it.name, it.percentage)
        }
        return HotelRatingsData(highlights, HotelRatingsData.VisitorsData(tripTypes, language))
    }

    fun reset() {
    }
}
