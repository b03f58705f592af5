/*
 * Room DAO for the favorite_hotels and favorite_search_params tables. Reads are Flowables that
 * Room re-emits when those tables change, and writes are plain blocking calls. Hotel reads
 * left-join the search params on city id, so a hotel whose city has no saved params still appears,
 * with null param columns.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.core.db.entity.combined.HotelDataWithSearchParamsEntity
import io.reactivex.Flowable

@Dao
interface FavoritesDao {

    /**
     * This query always yields one row, true or false, so the stream emits even when the hotel is
     * absent.
     */
    @Query("SELECT CASE WHEN EXISTS (SELECT * FROM favorite_hotels WHERE hotel_id = :hotelId) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END")
    fun isFavorite(hotelId: Int): Flowable<Boolean>

    @Query("SELECT hotel_id FROM favorite_hotels")
    fun hotelsIds(): Flowable<List<Int>>

    @Query("SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id")
    fun hotels(): Flowable<List<HotelDataWithSearchParamsEntity>>

    /**
     * If no hotel matches, Room's Flowable emits nothing rather than null, so observers wait until
     * the row appears.
     */
    @Query("SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id WHERE hotel_id = :hotelId")
    fun hotel(hotelId: Int): Flowable<HotelDataWithSearchParamsEntity>

    @Query("SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id WHERE hotel_city_id = :cityId")
    fun hotels(cityId: Int): Flowable<List<HotelDataWithSearchParamsEntity>>

    /**
     * REPLACE means re-adding a hotel overwrites the row it conflicts with on a unique key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHotel(entity: HotelDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHotels(entities: List<HotelDataEntity>)

    @Query("DELETE FROM favorite_hotels WHERE hotel_id = :hotelId")
    fun removeHotel(hotelId: Int)

    @Delete
    fun removeHotel(entity: HotelDataEntity)

    @Query("DELETE FROM favorite_hotels")
    fun clearHotels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSearchParams(entity: SearchParamsEntity)

    @Query("DELETE FROM favorite_search_params WHERE city_id = :cityId")
    fun removeSearchParams(cityId: Int)

    @Delete
    fun removeSearchParams(entity: SearchParamsEntity)

    @Query("DELETE FROM favorite_search_params")
    fun clearSearchParams()
}
