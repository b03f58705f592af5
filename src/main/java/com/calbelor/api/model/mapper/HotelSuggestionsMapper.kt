/*
 * Maps each suggestion in a hotel suggest response to a model holding only its hotel id and price,
 * keeping the response's order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelSuggestion
import com.calbelor.api.proto.HotelSuggestResponse

object HotelSuggestionsMapper {

    fun map(proto: HotelSuggestResponse): List<HotelSuggestion> {
        return proto.suggestsList.map { suggests ->
            HotelSuggestion(
                hotelId = suggests.id,
                price = suggests.price,
            )
        }
    }
}
