/*
 * Defines the kinds of rows the filters list can show: one sort row, a fixed set of filter
 * sections, a restore row and group headers that carry their own text.
 */
package com.calbelor.ui.screen.filters

/**
 * Because the class is sealed, a when over item kinds can cover every subclass; the singleton rows
 * compare by identity, while GroupTitle compares by its title.
 */
sealed class FiltersItemModel {

    object SortItem : FiltersItemModel()

    object PriceFilter : FiltersItemModel()
    object RatingFilter : FiltersItemModel()
    object DistanceFilter : FiltersItemModel()
    object MealsPaymentFilter : FiltersItemModel()
    object PropertyTypesFilter : FiltersItemModel()
    object StarRatingFilter : FiltersItemModel()
    object VibeFilter : FiltersItemModel()
    object RoomAmenitiesFilter : FiltersItemModel()
    object HotelAmenitiesFilter : FiltersItemModel()
    object HotelNameFilter : FiltersItemModel()
    object ChainsFilter : FiltersItemModel()
    object ReviewsCountFilter : FiltersItemModel()
    object UserLanguageFilter : FiltersItemModel()
    object DistrictsFilter : FiltersItemModel()
    object AgenciesFilter : FiltersItemModel()

    object RestoreFilters : FiltersItemModel()

    data class GroupTitle(val title: String) : FiltersItemModel()
}
