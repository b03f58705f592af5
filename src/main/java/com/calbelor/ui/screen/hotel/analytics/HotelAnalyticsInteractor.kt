/*
 * Writes booking-click and outdated-offer details into the shared HotelAnalyticsData, one value
 * per field, so senders that read later see these writes.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fills the hotel screen's analytics data from what the screen does.
 */
@FeatureScope
class HotelAnalyticsInteractor @Inject constructor(
    private val analyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository
) {

    /**
     * An offer booked after its search had gone out of date: its room and gate, how long ago the
     * search was updated and the timeout it had.
     */
    fun fillOutdateOfferData(
        roomId: Int,
        gateId: Int,
        updatedTimeStamp: Long,
        momentCurrent: Long,
        isOutdate: Boolean
    ) {
        analyticsData.outdateRoomId.set(roomId)
        analyticsData.clickGateId.set(gateId)
        analyticsData.outdateFromTime.set(isOutdate)
        analyticsData.outdateTimeAmount.set(momentCurrent)
        // Measured against the device clock at call time: updatedTimeStamp 400,000 with the clock
        // at 1,000,000 stores 600,000.
        analyticsData.outdateTimeFromSearch.set(System.currentTimeMillis() - updatedTimeStamp)
    }

    /**
     * The booking click on the offer at [offerId] among the hotel's offers, from [source].
     */
    fun fillBrowserData(source: BrowserSource, offerId: Int): Single<Unit> {
        // Nothing is written until the Single is subscribed; firstOrError takes the repository's
        // first emission and fails with NoSuchElementException if the stream completes empty.
        return hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .map { hotelData ->
                val offer = hotelData.offers[offerId]
                // All four writes come from one offer, so room, gate and referrer describe the
                // same click.
                analyticsData.clickRoomId.set(offer.roomId)
                analyticsData.clickGateId.set(offer.gate.id)
                analyticsData.clickGateName.set(offer.gate.name)
                analyticsData.clickReferrer.update(source)
            }
    }
}
