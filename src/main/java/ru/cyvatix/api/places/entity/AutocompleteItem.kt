package ru.cyvatix.api.places.entity

/**
 * A row of the place picker: a place, or one of the rows around the places.
 */
sealed class AutocompleteItem {

    /**
     * Search from the origin city to anywhere.
     */
    class AnywhereItem(val originCity: PlaceAutocompleteItem) : AutocompleteItem()

    /**
     * An airport near a place that has no flights of its own, with the distance to it.
     */
    class ClosestPlaceItem(
        val cityCode: String?,
        val cityName: String,
        val distanceString: String,
        val airport: PlaceAutocompleteItem
    ) : AutocompleteItem()

    /**
     * The title above a group of rows: the history, the places nearby, the closest airports.
     */
    data class HeaderItem(val title: String) : AutocompleteItem()

    /**
     * The footer shown while the server is still being asked.
     */
    object ProgressItem : AutocompleteItem()

    /**
     * A row of text in place of places: nothing found, no internet, no location.
     */
    data class MessageItem(val text: String) : AutocompleteItem()
}
