/*
 * Card rows carry no data, so each is a singleton that the adapter matches by equality; only
 * GroupTitle holds a value, and it is matched by type.
 */
package com.calbelor.ui.screen.search.list

/**
 * The rows of the results list besides the hotels: the filter cards, the group titles and the
 * cards shown when filters hide hotels.
 */
sealed class ResultsItemModel {
    object PriceFilterPlaceholder : ResultsItemModel()
    object PriceFilter : ResultsItemModel()
    object RatingFilter : ResultsItemModel()
    object DistanceFilter : ResultsItemModel()
    object ClosableDistanceFilter : ResultsItemModel()
    object AdjustFilters : ResultsItemModel()
    object ToughFilters : ResultsItemModel()
    data class GroupTitle(val title: String) : ResultsItemModel()
}
