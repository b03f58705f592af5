/*
 * Suggestions segment states: Loading before any result, Error when the request failed, Empty when
 * there is nothing to show.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.view.hotel.HotelListItemViewModel

/**
 * State of the suggestions segment: the other hotels of the search, shown as results list rows;
 * lastOpenedHotel is the id of the suggestion opened last, null if none.
 */
sealed class SuggestionsModel : Model() {

    object Empty : SuggestionsModel()

    object Loading : SuggestionsModel()

    object Error : SuggestionsModel()

    /**
     * Rows are in the order in which the suggestions repository returned the hotels.
     */
    data class SuggestionsLoaded(
        val items: List<HotelListItemViewModel>,
        val lastOpenedHotel: Int?
    ) : SuggestionsModel()
}
