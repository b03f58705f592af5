/*
 * CityFavoritesPresenter calls openHotel with the tapped hotel's id.
 */
package com.calbelor.feature.favorites.di

/**
 * Screens outside the favourites feature that it opens.
 */
interface FavoritesFeatureExternalNavigator {
    fun openHotel(hotelId: Int)
}
