/*
 * Builds one Room database for the dependency graph and hands out two storage objects that wrap
 * its DAOs, each given the shared RxSchedulers. The database opens under a fixed file name, with
 * one migration registered for every step from version 1 to 9, which Room chains to lift an
 * installed file to the current version. Steps up to 7 only add columns, plus one table at 2→3.
 * Step 7→8 moves search parameters into their own table and rebuilds favorite_hotels. Step 8→9
 * rebuilds that new table without one column. Both storage providers take the database as input,
 * so Dagger builds it first.
 */
package com.calbelor.core.db.di

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.calbelor.api.AccountApi
import com.calbelor.core.db.CalbelorDatabase
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.storage.DestinationHistoryStorageImpl
import com.calbelor.core.db.storage.FavoritesStorageImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Open so that a subclass can override the providers marked open, such as the favorites storage;
 * the other providers are final and cannot be replaced.
 */
@Module
open class CoreDatabaseModule {

    /**
     * Singleton scope means every storage provided here shares this one Room instance rather than
     * opening the database file again.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        application: Application
    ): CalbelorDatabase {
        // Room runs the matching migrations one after another from the installed version upward,
        // e.g. a version 6 file goes through 6→7, 7→8 and 8→9. No destructive fallback is set, so
        // a version with no migration path makes the open fail instead of wiping data.
        return Room.databaseBuilder(application, CalbelorDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
                MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9
            )
            .build()
    }

    /**
     * Builds the favorites storage on the favorites DAO and the shared schedulers; because it is
     * open, a subclass module can return another FavoritesStorage.
     */
    @Provides
    @Singleton
    open fun provideFavoritesStorage(
        accountApi: AccountApi,
        database: CalbelorDatabase,
        profilePreferences: ProfilePreferences,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository
    ): FavoritesStorage = FavoritesStorageImpl(
        dao = database.favoritesDao(),
        rxSchedulers = rxSchedulers
    )

    /**
     * Same pattern as the favorites storage, over the destination history DAO, but final, so a
     * subclass cannot replace it.
     */
    @Provides
    @Singleton
    fun provideDestinationHistoryStorage(
        database: CalbelorDatabase,
        rxSchedulers: RxSchedulers
    ): DestinationHistoryStorage = DestinationHistoryStorageImpl(
        historyDao = database.destinationHistoryDao(),
        rxSchedulers = rxSchedulers
    )

    companion object {
        // File name on the device; changing it makes Room create a new, empty database and leave
        // existing data behind in the old file.
        const val DATABASE_NAME = "calbelor_1.db"

        // Columns added by ALTER TABLE without a default start as NULL in existing rows; the 7→8
        // rebuild later fills hotel_nearest_pois in favorite_hotels and makes it NOT NULL.
        val MIGRATION_1_2 = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_nearest_pois TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_nearest_pois TEXT;")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN city_parent_names TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_city_parent_names TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_median_min_price REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_city_parent_names TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_median_min_price REAL;")
                // The DEFAULT gives existing proposal rows 0, while the plain TEXT and REAL
                // columns added above stay NULL.
                database.execSQL("ALTER TABLE proposals ADD COLUMN private_pool INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN room_type TEXT;")
                // Keyed by gate_id, so it holds at most one row per gate; this table and proposals
                // are dropped again in the 7→8 step.
                database.execSQL("CREATE TABLE gates_additional_info (gate_id INTEGER NOT NULL, gate_confirmation_regexps TEXT NOT NULL, PRIMARY KEY(gate_id));")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_booking_js TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_reviews_js TEXT;")
                // Existing proposal rows get num_rooms 1 from the default.
                database.execSQL("ALTER TABLE proposals ADD COLUMN num_rooms INTEGER DEFAULT 1;")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // gate_is_important defaults to 0 for existing proposals; the other three new
                // columns start as NULL.
                database.execSQL("ALTER TABLE proposals ADD COLUMN gate_is_important INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN rooms_availability INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_poi_scores TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_poi_scores TEXT;")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // The poi_* columns are added only to destination_data; favorite_hotels gets none
                // of them.
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_id INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_name TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_category TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_coordinates TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_distanceToHotel INTEGER;")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_trending_speed REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_trending_speed REAL;")
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // and that default also fills existing rows with 0.
                database.execSQL("ALTER TABLE proposals ADD COLUMN bed_type INTEGER NOT NULL DEFAULT 0;")
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Search parameters move out of favorite_hotels into a table keyed by city_id, so
                // one set is kept per city rather than one per hotel.
                database.execSQL(
                    "CREATE TABLE `favorite_search_params` " +
                            "(`city_id` INTEGER PRIMARY KEY NOT NULL, `check_in` TEXT NOT NULL, " +
                            "`check_out` TEXT NOT NULL, `adults` INTEGER NOT NULL, `kids` TEXT NOT NULL, " +
                            "`currency` TEXT NOT NULL, `allowEnGates` INTEGER NOT NULL)"
                )

                // REPLACE resolves primary key clashes by deleting the earlier row, so when
                // several favorite hotels share a city, only the last row inserted survives. For
                // example, two hotels in city 5 with different dates leave a single row holding
                // one hotel's dates.
                database.execSQL(
                    "REPLACE INTO `favorite_search_params` " +
                            "(`city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency`,`allowEnGates`) " +
                            "SELECT `hotel_city_id`,`search_params_check_in`,`search_params_check_out`," +
                            "`search_params_adults`,`search_params_kids`,`search_params_currency`," +
                            "`search_params_allowEnGates` " +
                            "FROM favorite_hotels;"
                )

                // SQLite cannot tighten an existing column to NOT NULL, so the table is rebuilt: a
                // new copy without the search_params_* columns and with stricter columns is
                // filled, then swapped in. Room checks the migrated schema against its entities
                // when it opens the database, so names, types, nullability and defaults here must
                // match them exactly.
                database.execSQL(
                    "CREATE TABLE `favorite_hotels_tmp` (" +
                            "`hotel_id` INTEGER NOT NULL," +
                            "`hotel_name` TEXT NOT NULL," +
                            "`hotel_latin_name` TEXT NOT NULL," +
                            "`hotel_full_name` TEXT NOT NULL," +
                            "`hotel_latin_full_name` TEXT NOT NULL," +
                            "`hotel_median_min_price` REAL NOT NULL DEFAULT 0," +
                            "`hotel_description` TEXT NOT NULL," +
                            "`hotel_address` TEXT NOT NULL," +
                            "`hotel_coordinates` TEXT NOT NULL," +
                            "`hotel_check_in_time` TEXT NOT NULL," +
                            "`hotel_check_out_time` TEXT NOT NULL," +
                            "`hotel_popularity` INTEGER NOT NULL," +
                            "`hotel_popularity2` INTEGER NOT NULL," +
                            "`hotel_rating` INTEGER NOT NULL," +
                            "`hotel_stars` INTEGER NOT NULL," +
                            "`hotel_year_opened` INTEGER," +
                            "`hotel_year_renovated` INTEGER," +
                            "`hotel_room_count` INTEGER NOT NULL," +
                            "`hotel_reviews_count` INTEGER NOT NULL," +
                            "`hotel_rentals_type` INTEGER NOT NULL," +
                            "`hotel_trust_you` TEXT," +
                            "`hotel_districts` TEXT NOT NULL," +
                            "`hotel_known_guests` TEXT," +
                            "`hotel_amenities_short` TEXT NOT NULL," +
                            "`hotel_amenities_v2` TEXT NOT NULL," +
                            "`hotel_photo_ids` TEXT NOT NULL," +
                            "`hotel_photo_ids_by` TEXT NOT NULL," +
                            "`hotel_property_type` INTEGER NOT NULL," +
                            "`hotel_extended_property_type` INTEGER NOT NULL," +
                            "`hotel_scoring` TEXT NOT NULL," +
                            "`hotel_distance_to_center` INTEGER NOT NULL," +
                            "`hotel_pois` TEXT NOT NULL," +
                            "`hotel_nearest_pois` TEXT NOT NULL DEFAULT '{}'," +
                            "`hotel_badges` TEXT NOT NULL," +
                            "`hotel_price_group` INTEGER," +
                            "`hotel_chain` TEXT NOT NULL DEFAULT ''," +
                            "`hotel_poi_scores` TEXT," +
                            "`hotel_trending_speed` REAL NOT NULL DEFAULT 0," +
                            "`hotel_city_id` INTEGER NOT NULL," +
                            "`hotel_city_code` TEXT NOT NULL," +
                            "`hotel_city_name` TEXT NOT NULL," +
                            "`hotel_city_latin_name` TEXT NOT NULL," +
                            "`hotel_city_full_name` TEXT NOT NULL," +
                            "`hotel_city_parent_names` TEXT," +
                            "`hotel_city_latin_full_name` TEXT NOT NULL," +
                            "`hotel_city_country_id` INTEGER NOT NULL," +
                            "`hotel_city_country_code` TEXT NOT NULL," +
                            "`hotel_city_country_name` TEXT NOT NULL," +
                            "`hotel_city_latin_country_name` TEXT NOT NULL," +
                            "`hotel_city_center_coordinates` TEXT NOT NULL," +
                            "`hotel_city_iatas` TEXT NOT NULL," +
                            "`hotel_city_seasons` TEXT NOT NULL," +
                            "`hotel_city_hotels_count` INTEGER NOT NULL," +
                            "`hotel_city_state_code` TEXT NOT NULL," +
                            "`server_id` INTEGER," +
                            "`badges` TEXT NOT NULL," +
                            "`rank` INTEGER," +
                            "PRIMARY KEY(`hotel_id`)" +
                            ");"
                )
                // Versions 2 to 7 added these columns as nullable; their NULLs take the new NOT NULL
                // columns' defaults before the copy.
                database.execSQL("UPDATE favorite_hotels SET hotel_median_min_price = ? WHERE hotel_median_min_price IS NULL", arrayOf(0))
                database.execSQL("UPDATE favorite_hotels SET hotel_nearest_pois = ? WHERE hotel_nearest_pois IS NULL", arrayOf("{}"))
                database.execSQL("UPDATE favorite_hotels SET hotel_chain = ? WHERE hotel_chain IS NULL", arrayOf(""))
                database.execSQL("UPDATE favorite_hotels SET hotel_trending_speed = ? WHERE hotel_trending_speed IS NULL", arrayOf(0))
                // INSERT … SELECT maps columns by position, so this list must follow the column
                // order of favorite_hotels_tmp. server_id is written as NULL for every copied row,
                // and a NULL left in any other NOT NULL column fails the insert with a constraint
                // error.
                database.execSQL(
                    "INSERT INTO `favorite_hotels_tmp` SELECT `hotel_id`,`hotel_name`," +
                            "`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`," +
                            "`hotel_median_min_price`,`hotel_description`,`hotel_address`," +
                            "`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`," +
                            "`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`," +
                            "`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`," +
                            "`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`," +
                            "`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`," +
                            "`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`," +
                            "`hotel_property_type`,`hotel_extended_property_type`," +
                            "`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`," +
                            "`hotel_nearest_pois`,`hotel_badges`,`hotel_price_group`," +
                            "`hotel_chain`,`hotel_poi_scores`,`hotel_trending_speed`," +
                            "`hotel_city_id`,`hotel_city_code`,`hotel_city_name`," +
                            "`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`," +
                            "`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`," +
                            "`hotel_city_country_name`,`hotel_city_latin_country_name`," +
                            "`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`," +
                            "`hotel_city_hotels_count`,`hotel_city_state_code`," +
                            "NULL,`badges`,`rank` FROM favorite_hotels;"
                )
                // Dropping the old table also discards its search_params_* columns, whose values
                // now survive only in favorite_search_params.
                database.execSQL("DROP TABLE `favorite_hotels`;")
                // The rebuilt table takes back the name favorite_hotels, which is free only
                // because the old table was dropped on the line before.
                database.execSQL("ALTER TABLE favorite_hotels_tmp RENAME TO favorite_hotels;")
                // proposals and gates_additional_info are removed together with all their rows;
                // nothing from them is copied.
                database.execSQL("DROP TABLE `proposals`;")
                database.execSQL("DROP TABLE `gates_additional_info`;")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing destination_data rows get 1 from the default.
                database.execSQL("ALTER TABLE destination_data ADD COLUMN meta_search_required INTEGER DEFAULT 1;")
                // Same rebuild pattern as in 7→8: a copy of favorite_search_params that leaves out
                // the allowEnGates column.
                database.execSQL(
                    "CREATE TABLE `favorite_search_params_tmp` (" +
                            "`city_id` INTEGER PRIMARY KEY NOT NULL, `check_in` TEXT NOT NULL, " +
                            "`check_out` TEXT NOT NULL, `adults` INTEGER NOT NULL, `kids` TEXT NOT NULL, " +
                            "`currency` TEXT NOT NULL)"
                )

                // The rows come from a table already keyed by city_id, so no rows merge here;
                // every row keeps its values except allowEnGates, which is dropped.
                database.execSQL("INSERT INTO `favorite_search_params_tmp` " +
                        "SELECT `city_id`, `check_in`, `check_out`, `adults`, `kids`, `currency` " +
                        "FROM favorite_search_params;")
                // The old table must be dropped before the rename, because a rename onto a name
                // that is still in use fails.
                database.execSQL("DROP TABLE `favorite_search_params`;")
                database.execSQL("ALTER TABLE favorite_search_params_tmp RENAME TO favorite_search_params;")
            }
        }
    }
}
