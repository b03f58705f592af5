package com.calbelor.ui.screen.hotel.main.segment.favorite

/**
 * Whether the hotel is among the user's favorites.
 */
data class FavoriteModel(
    val isFavorite: Boolean
)
