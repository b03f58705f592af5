/*
 * Carries what the booking browser needs as one serializable value: either an offer's ids, price
 * and night count, or a review's link. Both cases expose gateId, gateName and title, and each
 * derives them from its own fields. Offer also exposes its fields again under second names, so
 * callers may read either name.
 */
package com.calbelor.ui.screen.hotel.browser

import java.io.Serializable

sealed class BrowserData : Serializable {

    abstract val gateId: Int
    abstract val gateName: String
    abstract val title: String

    data class Offer(
        val hotelName: String,
        override val gateId: Int,
        val proposalId: Int,
        val price: String,
        val nightCount: Int,
        val resultsTimeStamp: Long,
        val resultsTtl: Long,
        val source: BrowserSource
    ) : BrowserData() {
        override val gateName: String get() = hotelName
        override val title: String get() = hotelName
        val offerPrice: String get() = price
        val nights: Int get() = nightCount
        val roomId: Int get() = proposalId
        val searchTimestamp: Long get() = resultsTimeStamp
        val expirationTimeOut: Long get() = resultsTtl
    }

    data class Review(
        override val gateId: Int,
        override val gateName: String,
        val link: String
    ) : BrowserData() {
        override val title: String get() = gateName
    }
}
