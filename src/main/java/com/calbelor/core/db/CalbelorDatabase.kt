/*
 * Room database over destination history, favorite hotels and favorite search params, exposing one
 * DAO per concern; Room generates the concrete subclass.
 */
package com.calbelor.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.core.db.entity.EntityTypeConverters
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity

/**
 * Changing any entity's schema requires raising version, or Room throws when it opens a database
 * whose schema no longer matches.
 */
@Database(
    entities = [
        DestinationDataEntity::class,
        HotelDataEntity::class,
        SearchParamsEntity::class,
    ],
    version = 9
)
@TypeConverters(EntityTypeConverters::class)
abstract class CalbelorDatabase : RoomDatabase() {

    abstract fun destinationHistoryDao(): DestinationHistoryDao

    abstract fun favoritesDao(): FavoritesDao
}
