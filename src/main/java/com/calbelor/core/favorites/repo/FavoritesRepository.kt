package com.calbelor.core.favorites.repo

import io.reactivex.Observable

/**
 * The user's favorite hotels.
 */
interface FavoritesRepository {

    fun isFavorite(hotelId: Int): Boolean

    /**
     * The number of favorite hotels, again on every change.
     */
    fun observeSizeChanges(): Observable<Int>
}
