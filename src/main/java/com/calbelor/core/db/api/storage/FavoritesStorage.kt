/*
 * Storage contract for favorite hotels and the search params saved per city, so each hotel can be
 * read paired with its city's params. Counts and favorite checks come both as streams and as
 * direct synchronous values, while every write returns a Completable.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Completable
import io.reactivex.Observable

interface FavoritesStorage {
    fun hotelsCount(): Int

    fun observeHotelsCount(): Observable<Int>
    fun observeHotelsIds(): Observable<List<Int>>

    fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>>
    fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>>
    /**
     * The Int overload filters by city id, unlike observeHotel, which takes a hotel id.
     */
    fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>>
    fun observeIsFavorite(hotelId: Int): Observable<Boolean>

    fun isFavorite(hotelId: Int): Boolean

    fun addHotel(item: FavoriteHotelData): Completable
    fun addHotels(items: List<FavoriteHotelData>): Completable
    fun removeHotel(hotelId: Int): Completable
    fun removeHotel(item: FavoriteHotelData): Completable
    fun clearHotels(): Completable

    fun addSearchParams(item: SearchParams): Completable
    fun removeSearchParams(cityId: Int): Completable
    fun removeSearchParams(item: SearchParams): Completable
    fun clearSearchParams(): Completable
}
