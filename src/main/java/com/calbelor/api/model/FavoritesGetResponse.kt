/*
 * Wraps the user's favourites as a list of FavoriteHotel entries.
 */
package com.calbelor.api.model

data class FavoritesGetResponse(
    val favoriteHotels: List<FavoriteHotel>
)
