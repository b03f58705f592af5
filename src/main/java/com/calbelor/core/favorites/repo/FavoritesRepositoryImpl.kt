/*
 * Passes every call on to FavoritesStorage. For the item streams, it turns each stored pair of
 * favourite and search params into a FavoriteDataItem that carries the hotel data, the params and
 * the hotel's server id.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import io.reactivex.Observable

/**
 * Favorite hotels as the app's Room storage keeps them.
 */
class FavoritesRepositoryImpl(private val favoritesStorage: FavoritesStorage) : FavoritesRepository {

    override fun isFavorite(hotelId: Int): Boolean = favoritesStorage.isFavorite(hotelId)

    /**
     * Each list the storage emits is converted whole and in the same order, so one storage change
     * yields one list here.
     */
    override fun observe(): Observable<List<FavoriteDataItem>> =
        favoritesStorage.observeHotels()
            .map { favorites ->
                favorites.map { (hotel, searchParams) -> FavoriteDataItem(hotel.hotelData, searchParams, hotel.serverId) }
            }

    override fun observeSizeChanges(): Observable<Int> = favoritesStorage.observeHotelsCount()

    /**
     * Uses the same conversion as observe for a single hotel, so both streams produce items of the
     * same shape.
     */
    override fun observeFavoriteItem(hotelId: Int): Observable<FavoriteDataItem> =
        favoritesStorage.observeHotel(hotelId)
            .map { (hotel, searchParams) -> FavoriteDataItem(hotel.hotelData, searchParams, hotel.serverId) }
}
