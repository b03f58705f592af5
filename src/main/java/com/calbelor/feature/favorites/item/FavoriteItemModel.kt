package com.calbelor.feature.favorites.item

import com.calbelor.api.model.City

/**
 * A row of the favourites list.
 */
sealed class FavoriteItemModel {

    /**
     * A city with the number of its favourite hotels.
     */
    data class CityItem(val city: City, val hotelsCount: Int) : FavoriteItemModel()
}
