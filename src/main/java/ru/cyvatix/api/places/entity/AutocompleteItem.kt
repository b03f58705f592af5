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
}
