/*
 * Converts one poll of search results into SearchResultResponse, turning each hotel's offers into
 * Proposals. It needs the SearchInfo of the search the poll belongs to, because an offer names its
 * gate only by id and is resolved against that search's gates.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.proto.SearchResultResponse as SearchResultResponseProto
import timber.log.Timber

object SearchResultResponseMapper {

    /**
     * Offers take their gate from the search's gates; an offer of a gate the search does not know
     * is logged and dropped. A discount or highlight belongs to the offer with the same room and
     * gate; a highlight the app does not know is left out, and so is a meal type (the offer then has
     * none). An offer without a room type id (0) has no room type.
     */
    fun map(proto: SearchResultResponseProto, searchInfo: SearchInfo): SearchResultResponse {
        // Built once per poll, so each offer's gate lookup is a single map get; if gate ids
        // repeat, the last gate with that id wins.
        val gatesById = searchInfo.gates.associateBy { it.id }
        return SearchResultResponse(
            gatesIds = proto.gatesList,
            stop = proto.stop,
            proposals = proto.hotelsMap.mapValues { (hotelId, hotelOffers) ->
                val discounts = proto.hotelsDiscountsMap[hotelId]?.discountsList.orEmpty()
                // A hotel with no discounts or highlights entry gets empty lists, so its offers
                // end up with a null discount and a null highlight instead of failing.
                val highlights = proto.hotelsHighlightsMap[hotelId]?.highlightsList.orEmpty()
                hotelOffers.offersList.mapNotNull { offer ->
                    val gate = gatesById[offer.gateId]
                    if (gate == null) {
                        Timber.w("Unknown gate with id=${offer.gateId}")
                        // This skips only this offer; the hotel's other offers are still mapped. A
                        // hotel whose offers are all dropped stays in the map with an empty list.
                        return@mapNotNull null
                    }
                    // Discount and highlight are the first entry matching both room id and gate
                    // id, found by a linear search per offer; for example, a discount for room 12
                    // at gate 4 does not apply to room 12 at gate 5. A meal type must equal an
                    // entry name exactly, case included, while highlights are matched ignoring
                    // case.
                    Proposal(
                        roomId = offer.roomId,
                        gate = gate,
                        price = offer.price,
                        discount = discounts
                            .find { it.roomId == offer.roomId && it.gateId == offer.gateId }
                            ?.let { Proposal.Discount(changePercentage = it.changePercentage) },
                        highlight = highlights
                            .find { it.roomId == offer.roomId && it.gateId == offer.gateId }
                            ?.let { highlight ->
                                SearchResultResponse.Highlight.values()
                                    .find { it.name.equals(highlight.highlight, ignoreCase = true) }
                            },
                        options = Proposal.Options(
                            mealType = Proposal.MealType.values().find { it.name == offer.mealType } ?: Proposal.MealType.NONE,
                            refundable = offer.refundable,
                            payLater = offer.payLater,
                            payNow = offer.payNow,
                            freeWifi = offer.freeWifi,
                            privatePool = offer.privatePool,
                            viewSentence = offer.viewSentence
                        ),
                        roomType = offer.roomTypeId.takeIf { it != 0 }?.let { RoomType(it, offer.roomTypeName) }
                    )
                }
            }
        )
    }
}
