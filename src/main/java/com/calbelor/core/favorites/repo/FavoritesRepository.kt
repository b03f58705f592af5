/*
 * Declares how the rest of the app checks and watches favourite hotels: one immediate check and
 * three streams that emit again whenever the favourites change.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import io.reactivex.Observable

/**
 * The user's favorite hotels.
 */
interface FavoritesRepository {

    /**
     * Returns the state at the moment of the call rather than a stream, so it does not follow
     * later changes.
     */
    fun isFavorite(hotelId: Int): Boolean

    /**
     * Every favorite hotel with its stored search params, again on every change.
     */
    fun observe(): Observable<List<FavoriteDataItem>>

    /**
     * The number of favorite hotels, again on every change.
     */
    fun observeSizeChanges(): Observable<Int>

    /**
     * The favorite hotel with its stored search params, again on every change.
     */
    fun observeFavoriteItem(hotelId: Int): Observable<FavoriteDataItem>
}
