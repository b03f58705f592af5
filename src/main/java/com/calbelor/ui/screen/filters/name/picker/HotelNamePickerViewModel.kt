/*
 * A sealed type with one case, Search, whose items carry each hotel's id as a Long and its name.
 */
package com.calbelor.ui.screen.filters.name.picker

/**
 * The hotel-name picker's list: the hotels of the results whose names match what was typed.
 */
sealed class HotelNamePickerViewModel {

    data class Search(
        val items: List<SearchItem>
    ) : HotelNamePickerViewModel() {

        data class SearchItem(
            val id: Long,
            val name: String
        )
    }
}
