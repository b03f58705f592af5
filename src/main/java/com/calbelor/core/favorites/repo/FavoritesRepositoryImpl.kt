package com.calbelor.core.favorites.repo

import com.calbelor.core.db.api.storage.FavoritesStorage
import io.reactivex.Observable

/**
 * Favorite hotels as the app's Room storage keeps them.
 */
class FavoritesRepositoryImpl(private val favoritesStorage: FavoritesStorage) : FavoritesRepository {

    override fun isFavorite(hotelId: Int): Boolean = favoritesStorage.isFavorite(hotelId)

    override fun observeSizeChanges(): Observable<Int> = favoritesStorage.observeHotelsCount()
}
