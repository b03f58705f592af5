/*
 * Holds the FavoriteHotel entries that the migrate answer lists as added.
 */
package com.calbelor.api.model

data class FavoritesMigrateResponse(
    val addedFavoriteHotels: List<FavoriteHotel>
)
