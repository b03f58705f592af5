/*
 * Turns a hotel review response into review models by building a gate lookup from the response's
 * gates and links, then attaching each review to its gate.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelReview
import com.calbelor.api.proto.HotelReview as HotelReviewProto
import com.calbelor.api.proto.ReviewHotelResponse
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber

object HotelReviewsMapper {

    fun map(proto: ReviewHotelResponse): List<HotelReview> {
        // Built once per response, so reviews with the same gate id share one Gate object.
        val gatesById = proto.gatesMap.mapValues { (gateId, gate) ->
            HotelReview.Gate(
                id = gateId,
                name = gate.beautyName,
                // Deeplink of the first link pointing to this gate, if any
                deeplink = proto.linksList.find { it.gateId == gateId }?.url
            )
        }
        return proto.reviewsList.mapNotNull { review ->
            val gate = gatesById[review.gateId]
            // A review whose gate id is absent from the gates map is logged and dropped, so fewer
            // reviews can come back than were sent.
            if (gate == null) {
                Timber.w("Unknown gate with id=${review.gateId}")
                return@mapNotNull null
            }
            map(review, gate)
        }
    }

    /**
     * The epoch-seconds timestamp becomes a date in the device's default zone, so one review can
     * show different dates in different zones.
     */
    private fun map(proto: HotelReviewProto, gate: HotelReview.Gate): HotelReview {
        return HotelReview(
            rating = proto.rating.`val`,
            author = proto.authorName,
            text = proto.text,
            pros = proto.textPlus,
            cons = proto.textMinus,
            date = Instant.ofEpochSecond(proto.createdAt)
                .atZone(ZoneId.systemDefault())
                .toLocalDate(),
            gate = gate,
            url = proto.url
        )
    }
}
