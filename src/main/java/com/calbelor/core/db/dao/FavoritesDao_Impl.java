/*
 * Stores and watches favourite hotels, and the saved search settings tied to each hotel's city, in
 * two SQLite tables (favorite_hotels and favorite_search_params) behind one RoomDatabase. Writes
 * go through insert-or-replace and delete adapters or through shared DELETE statements, and each
 * write runs in its own transaction, so a failure leaves the tables unchanged. Reads return RxJava
 * Flowables that run their query again whenever a listed table changes. Each row is decoded back
 * into a HotelDataEntity, a SearchParamsEntity or a pair of both. Complex fields are stored as
 * text, and each column must be decoded with the partner of the EntityTypeConverters method that
 * encoded it.
 */
package com.calbelor.core.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calbelor.api.model.Amenities;
import com.calbelor.api.model.AmenityShort;
import com.calbelor.api.model.Badge;
import com.calbelor.api.model.Coordinates;
import com.calbelor.api.model.District;
import com.calbelor.api.model.Hotel;
import com.calbelor.api.model.HotelPoiScores;
import com.calbelor.api.model.KnownGuests;
import com.calbelor.api.model.PropertyType;
import com.calbelor.api.model.Season;
import com.calbelor.api.model.TrustYou;
import com.calbelor.core.db.entity.EntityTypeConverters;
import com.calbelor.core.db.entity.HotelDataEntity;
import com.calbelor.core.db.entity.SearchParamsEntity;
import com.calbelor.core.db.entity.combined.HotelDataWithSearchParamsEntity;
import com.calbelor.core.db.entity.embedded.PoiEntity;
import io.reactivex.Flowable;
import java.lang.Boolean;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are silenced for the whole class. A new warning of either
 * kind in code added here will therefore not show at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDao_Impl implements FavoritesDao {
  // The one database every adapter, statement and query below is bound to. Its transactions make
  // each write all-or-nothing. Its invalidation tracker is what makes the Flowables run their
  // queries again after a write commits.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE for favorite_hotels and binds one HotelDataEntity into it
  // per row. It is shared by addHotel and addHotels, so both write hotels with exactly the same
  // column layout.
  private final EntityInsertionAdapter<HotelDataEntity> __insertionAdapterOfHotelDataEntity;

  // Counterpart of the hotel insertion adapter for favorite_search_params. It is used only by
  // addSearchParams.
  private final EntityInsertionAdapter<SearchParamsEntity> __insertionAdapterOfSearchParamsEntity;

  // Deletes one favorite_hotels row matching the entity's hotel_id and ignores every other field
  // of the entity. Room matches entity deletes on the primary key, which here is hotel_id.
  private final EntityDeletionOrUpdateAdapter<HotelDataEntity> __deletionAdapterOfHotelDataEntity;

  // Deletes the favorite_search_params row whose city_id matches the entity, which marks city_id
  // as that table's key. It does not touch hotels in that city.
  private final EntityDeletionOrUpdateAdapter<SearchParamsEntity> __deletionAdapterOfSearchParamsEntity;

  // Shared DELETE-by-id statement. Each acquire must be paired with a release, otherwise the next
  // caller compiles a fresh statement instead of reusing this one.
  private final SharedSQLiteStatement __preparedStmtOfRemoveHotel;

  // Shared statement that empties favorite_hotels. It binds no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearHotels;

  // Shared DELETE of favorite_search_params rows by city_id, used by the int overload of
  // removeSearchParams.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSearchParams;

  // Shared statement that empties favorite_search_params. It binds no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearSearchParams;

  // Only builds adapter and statement objects around __db. A SharedSQLiteStatement compiles its
  // SQL from createQuery when it is first acquired, so constructing this class runs no SQL and can
  // happen before the database is opened.
  public FavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotelDataEntity = new EntityInsertionAdapter<HotelDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists 57 columns with 57 placeholders. The bind method below fills placeholder n with
        // the nth column in this list, so adding, removing or reordering a column means changing
        // both places together. OR REPLACE makes a second add of the same hotel_id delete the old
        // row and insert the new one, so re-adding a favourite refreshes it instead of failing.
        return "INSERT OR REPLACE INTO `favorite_hotels` (`hotel_id`,`hotel_name`,`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`,`hotel_median_min_price`,`hotel_description`,`hotel_address`,`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`,`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`,`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`,`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`,`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`,`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`,`hotel_property_type`,`hotel_extended_property_type`,`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`,`hotel_nearest_pois`,`hotel_badges`,`hotel_price_group`,`hotel_chain`,`hotel_poi_scores`,`hotel_trending_speed`,`hotel_city_id`,`hotel_city_code`,`hotel_city_name`,`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`,`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`,`hotel_city_country_name`,`hotel_city_latin_country_name`,`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`,`hotel_city_hotels_count`,`hotel_city_state_code`,`server_id`,`badges`,`rank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelDataEntity value) {
        // SQLite bind indexes start at 1, not 0. The hotel id is read as an int and widened to
        // long, and it is bound with no null check, so every stored row gets a hotel_id.
        stmt.bindLong(1, value.getHotelId());
        // Each nullable text field is checked first, because Android's bindString throws
        // IllegalArgumentException on null. A null field becomes SQL NULL, which the read paths
        // turn back into a null String through getString.
        if (value.getHotelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHotelName());
        }
        if (value.getHotelLatinName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHotelLatinName());
        }
        if (value.getHotelFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHotelFullName());
        }
        if (value.getHotelLatinFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHotelLatinFullName());
        }
        // The median price is bound with no null check. The read paths restore it with getDouble,
        // so this column is treated as always present.
        stmt.bindDouble(6, value.getHotelMedianMinPrice());
        if (value.getHotelDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHotelDescription());
        }
        if (value.getHotelAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHotelAddress());
        }
        // A Coordinates object is stored as text. The converter's result is checked rather than
        // the getter, so either a null object or a converter that returns null ends up as SQL
        // NULL. On read, stringToCoordinates must accept whatever coordinatesToString writes here.
        final String _tmp_9;
        _tmp_9 = EntityTypeConverters.coordinatesToString(value.getHotelCoordinates());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_9);
        }
        // Check-in and check-out times are stored as plain text exactly as the entity holds them.
        // Nothing here parses or checks their format.
        if (value.getHotelCheckInTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotelCheckInTime());
        }
        if (value.getHotelCheckOutTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHotelCheckOutTime());
        }
        // These four counts are bound as integers with no null path. Reading them back with getInt
        // gives the same numbers.
        stmt.bindLong(12, value.getHotelPopularity());
        stmt.bindLong(13, value.getHotelPopularity2());
        stmt.bindLong(14, value.getHotelRating());
        stmt.bindLong(15, value.getHotelStars());
        // Year opened and year renovated are nullable Integers. They are unboxed only after the
        // null check, so a missing year is stored as NULL and read back as null rather than 0.
        if (value.getHotelYearOpened() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHotelYearOpened());
        }
        if (value.getHotelYearRenovated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getHotelYearRenovated());
        }
        // Room count and reviews count are bound directly as numbers with no null handling.
        stmt.bindLong(18, value.getHotelRoomCount());
        stmt.bindLong(19, value.getHotelReviewsCount());
        // The rentals type is stored as an int through rentalsTypeToInt, which returns a
        // primitive, so this column never receives NULL from this adapter. intToRentalsType must
        // map every value written here back to a type.
        final int _tmp_20;
        _tmp_20 = EntityTypeConverters.rentalsTypeToInt(value.getHotelRentalsType());
        stmt.bindLong(20, _tmp_20);
        // The TrustYou object is stored as text. Only a null converter result becomes SQL NULL.
        final String _tmp_21;
        _tmp_21 = EntityTypeConverters.trustYouToString(value.getHotelTrustYou());
        if (_tmp_21 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_21);
        }
        // Districts, known guests, short amenities, version-2 amenities, photo ids and the photos
        // map (columns 22 to 27) are each encoded to text by their own converter. Each is decoded
        // by the matching stringTo method on read. Swapping two of these columns on either path
        // would feed one converter another's text.
        final String _tmp_22;
        _tmp_22 = EntityTypeConverters.districtListToString(value.getHotelDistricts());
        if (_tmp_22 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = EntityTypeConverters.knownGuestsListToString(value.getHotelKnownGuests());
        if (_tmp_23 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = EntityTypeConverters.amenitiesShortListToString(value.getHotelAmenitiesShort());
        if (_tmp_24 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = EntityTypeConverters.amenitiesToString(value.getHotelAmenitiesV2());
        if (_tmp_25 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = EntityTypeConverters.longListToString(value.getHotelPhotoIds());
        if (_tmp_26 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = EntityTypeConverters.photosMapToString(value.getHotelPhotoIdsBy());
        if (_tmp_27 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_27);
        }
        // Both property types are stored as ints with no null path. The simple and extended forms
        // use separate converters, so the same int can mean different things in columns 28 and 29.
        final int _tmp_28;
        _tmp_28 = EntityTypeConverters.propertyTypeToInt(value.getHotelPropertyType());
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29;
        _tmp_29 = EntityTypeConverters.extendedPropertyTypeToInt(value.getHotelExtendedPropertyType());
        stmt.bindLong(29, _tmp_29);
        // The scoring map, keyed by string, is stored as text. stringToScoringMap rebuilds a
        // Map<String, Integer> from it on read.
        final String _tmp_30;
        _tmp_30 = EntityTypeConverters.scoringMapToString(value.getHotelScoring());
        if (_tmp_30 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_30);
        }
        // Distance to center is an integer column with no null path. It is read back with getInt.
        stmt.bindLong(31, value.getHotelDistanceToCenter());
        final String _tmp_32;
        // The same PoiEntity type is stored in two shapes: a list in hotel_pois and a map keyed by
        // string in hotel_nearest_pois. Each has its own converter pair, and the two are not
        // interchangeable.
        _tmp_32 = EntityTypeConverters.poisListToString(value.getHotelPois());
        if (_tmp_32 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_32);
        }
        final String _tmp_33;
        _tmp_33 = EntityTypeConverters.nearestPoisMapToString(value.getHotelNearestPois());
        if (_tmp_33 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_33);
        }
        final String _tmp_34;
        // hotel_badges is filled from getHotelBadges. The separate badges column 56 is filled from
        // getBadges. Both use badgeListToString, so the read paths must keep each column paired
        // with its own field.
        _tmp_34 = EntityTypeConverters.badgeListToString(value.getHotelBadges());
        if (_tmp_34 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_34);
        }
        // The price group is a nullable Integer. It is stored as NULL when absent, and the read
        // paths keep that null instead of turning it into 0.
        if (value.getHotelPriceGroup() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getHotelPriceGroup());
        }
        // The chain is plain nullable text, stored unchanged.
        if (value.getHotelChain() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getHotelChain());
        }
        final String _tmp_37;
        // HotelPoiScores is stored as text. Only a null converter result is bound as NULL.
        _tmp_37 = EntityTypeConverters.poiScoresToString(value.getHotelPoiScores());
        if (_tmp_37 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_37);
        }
        // Trending speed is a primitive double, like the median price, and has no null path.
        stmt.bindDouble(38, value.getHotelTrendingSpeed());
        // hotel_city_id is the join key. Every read query matches it against
        // favorite_search_params.city_id to attach the saved search for the hotel's city, and
        // hotels(int) filters on it.
        stmt.bindLong(39, value.getHotelCityId());
        // City code, name, latin name and full name are plain nullable text columns that follow
        // the same null-to-NULL rule as the hotel's own names.
        if (value.getHotelCityCode() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getHotelCityCode());
        }
        if (value.getHotelCityName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getHotelCityName());
        }
        if (value.getHotelCityLatinName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getHotelCityLatinName());
        }
        if (value.getHotelCityFullName() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getHotelCityFullName());
        }
        // The parent-names list is null-checked before the converter is called, so
        // stringListToString is never given null here. The read paths mirror this by checking
        // isNull before calling stringToStringList on this column.
        final String _tmp_44;
        if (value.getHotelCityParentsNames() == null) {
          _tmp_44 = null;
        } else {
          _tmp_44 = EntityTypeConverters.stringListToString(value.getHotelCityParentsNames());
        }
        if (_tmp_44 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_44);
        }
        if (value.getHotelCityLatinFullName() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getHotelCityLatinFullName());
        }
        // The country id is bound as a plain integer with no null path. The country code, name and
        // latin name that follow are nullable text.
        stmt.bindLong(46, value.getHotelCityCountryId());
        if (value.getHotelCityCountryCode() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getHotelCityCountryCode());
        }
        if (value.getHotelCityCountryName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getHotelCityCountryName());
        }
        if (value.getHotelCityLatinCountryName() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getHotelCityLatinCountryName());
        }
        final String _tmp_50;
        // The city center reuses the coordinates converter used for the hotel's own position, so
        // both columns share one text format.
        _tmp_50 = EntityTypeConverters.coordinatesToString(value.getHotelCityCenterCoordinates());
        if (_tmp_50 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_50);
        }
        final String _tmp_51;
        // Unlike the parent names, the IATA list is passed straight to stringListToString even
        // when null. Whatever that converter returns for null decides whether the column gets
        // NULL.
        _tmp_51 = EntityTypeConverters.stringListToString(value.getHotelCityIatas());
        if (_tmp_51 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_51);
        }
        final String _tmp_52;
        // The entity's climate-part list is stored in the column named hotel_city_seasons. The
        // read paths decode that column into the same climate-part argument, so the column name
        // and the property name must stay paired.
        _tmp_52 = EntityTypeConverters.seasonListToString(value.getHotelCityClimatePart());
        if (_tmp_52 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_52);
        }
        // The city's hotels count is an integer column with no null path.
        stmt.bindLong(53, value.getHotelCityHotelsCount());
        if (value.getHotelCityStateCode() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getHotelCityStateCode());
        }
        // The server id is a nullable Integer. It is NULL until one is set, and null is kept on
        // read.
        if (value.getServerId() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getServerId());
        }
        final String _tmp_56;
        _tmp_56 = EntityTypeConverters.badgeListToString(value.getBadges());
        if (_tmp_56 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_56);
        }
        // Rank is the last placeholder, index 57. Its index must equal the number of columns in
        // the INSERT list above, or SQLite rejects the bind as out of range.
        if (value.getRank() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getRank());
        }
      }
    };
    // Writes one saved search per city. INSERT OR REPLACE on the city_id key means a second save
    // for the same city replaces the first instead of adding a row.
    this.__insertionAdapterOfSearchParamsEntity = new EntityInsertionAdapter<SearchParamsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_search_params` (`city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchParamsEntity value) {
        // The city id comes from the entity with no null path. It is the value hotels are later
        // joined on through hotel_city_id.
        stmt.bindLong(1, value.getCityId());
        // Check-in and check-out dates are nullable text, stored as the entity holds them.
        if (value.getCheckIn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckIn());
        }
        if (value.getCheckOut() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckOut());
        }
        // The adult count is a plain integer with no null path.
        stmt.bindLong(4, value.getAdults());
        final String _tmp_5;
        // The kids list is encoded to text by intListToString. stringToIntList on the read paths
        // must accept that format. A null converter result becomes NULL.
        _tmp_5 = EntityTypeConverters.intListToString(value.getKids());
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_5);
        }
        // The currency is nullable text, stored unchanged.
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
      }
    };
    // Entity-based hotel delete. Only the key is bound, so any HotelDataEntity carrying the right
    // hotel_id removes the row, whatever its other fields hold.
    this.__deletionAdapterOfHotelDataEntity = new EntityDeletionOrUpdateAdapter<HotelDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_hotels` WHERE `hotel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelDataEntity value) {
        // The single placeholder takes the hotel id. A hotel_id with no matching row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getHotelId());
      }
    };
    // Entity-based search-params delete keyed on city_id. Hotels whose hotel_city_id matches stay
    // in favorite_hotels and afterwards join to null search params.
    this.__deletionAdapterOfSearchParamsEntity = new EntityDeletionOrUpdateAdapter<SearchParamsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_search_params` WHERE `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchParamsEntity value) {
        // Only the city id is bound. The check-in, check-out, guest and currency fields of the
        // entity are ignored.
        stmt.bindLong(1, value.getCityId());
      }
    };
    // Gives the same result as the hotel deletion adapter but takes a bare int id, so callers can
    // remove a favourite without building an entity.
    this.__preparedStmtOfRemoveHotel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table and column names are unquoted here and in the other shared deletes, which
        // works only while they stay plain identifiers that are not SQL keywords.
        final String _query = "DELETE FROM favorite_hotels WHERE hotel_id = ?";
        return _query;
      }
    };
    // Deletes every favourite hotel but leaves favorite_search_params untouched.
    this.__preparedStmtOfClearHotels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_hotels";
        return _query;
      }
    };
    // Deletes the saved search for one city id. Hotels in that city remain favourites.
    this.__preparedStmtOfRemoveSearchParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_search_params WHERE city_id = ?";
        return _query;
      }
    };
    // Empties favorite_search_params. Joined reads then return every hotel with null search
    // params.
    this.__preparedStmtOfClearSearchParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_search_params";
        return _query;
      }
    };
  }

  // Inserts or replaces one favourite hotel inside its own transaction. When the transaction
  // commits, every Flowable that lists favorite_hotels runs its query again.
  @Override
  public void addHotel(final HotelDataEntity entity) {
    // Throws IllegalStateException if this blocking call runs on a coroutine context inherited
    // from a suspending transaction that this thread does not hold. Running it there would put the
    // write outside that transaction.
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction also refuses to run on the main thread unless the database was built
    // to allow that, so callers must use a background thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotelDataEntity.insert(entity);
      // Marking the transaction successful only after the insert returns means an exception from
      // the insert skips this line. endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed and the connection
      // is never left holding an open transaction.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction: either every hotel is stored or, if any insert
  // throws, none are. For two entries with hotel_id 5, the later one replaces the earlier under OR
  // REPLACE, so one row with the second entry's data remains. An empty list commits with no
  // change.
  @Override
  public void addHotels(final List<HotelDataEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement once, binds and executes it for each entity in
      // order, then releases it, so the list is written in iteration order.
      __insertionAdapterOfHotelDataEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves or replaces the search parameters for one city in a single transaction. Joined reads of
  // hotels in that city pick up the new values when their query runs again.
  @Override
  public void addSearchParams(final SearchParamsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure inside the insert skips setTransactionSuccessful, so the replaced row, if any,
      // is restored on rollback.
      __insertionAdapterOfSearchParamsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's hotel_id in its own transaction. The number of deleted rows returned
  // by handle is discarded, so removing a hotel that is not a favourite is a silent no-op.
  @Override
  public void removeHotel(final HotelDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHotelDataEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the saved search whose city_id matches the entity. The number of affected rows is
  // discarded, and a missing row is not an error.
  @Override
  public void removeSearchParams(final SearchParamsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchParamsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same effect as removeHotel(HotelDataEntity) but keyed by a bare id. The shared statement is
  // acquired and bound before the transaction opens and released after it ends.
  @Override
  public void removeHotel(final int hotelId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one cached compiled statement when it is free, and a new one when
    // another caller holds it. That is why the release in the finally block must always run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHotel.acquire();
    int _argIndex = 1;
    // The id is widened from int to long for the single placeholder, which is index 1 because
    // SQLite bind indexes start at 1.
    _stmt.bindLong(_argIndex, hotelId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. It is ignored, so an id with no
      // row behaves the same as a successful delete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and inside finally, so the statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfRemoveHotel.release(_stmt);
    }
  }

  // Empties favorite_hotels in one transaction. Subscribers of hotelsIds and hotels() receive an
  // empty list. Subscribers of hotel(int) get no new item, because that query then returns null.
  @Override
  public void clearHotels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHotels.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, every row in the table is deleted in this single statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHotels.release(_stmt);
    }
  }

  // Removes the saved search for one city by bare id. Hotels in that city stay favourites and
  // afterwards join to null search params.
  @Override
  public void removeSearchParams(final int cityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSearchParams.acquire();
    int _argIndex = 1;
    // The city id fills the only placeholder. An id with no matching row removes nothing.
    _stmt.bindLong(_argIndex, cityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSearchParams.release(_stmt);
    }
  }

  // Removes every saved search and leaves the hotels in place. hotels() and hotels(int) then
  // return each hotel paired with null search params.
  @Override
  public void clearSearchParams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchParams.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSearchParams.release(_stmt);
    }
  }

  // Emits whether a hotel id is stored as a favourite, and emits again after every committed
  // change to favorite_hotels. A change to any hotel, not just this one, triggers a new run and a
  // new emission.
  @Override
  public Flowable<Boolean> isFavorite(final int hotelId) {
    // A SELECT with no FROM always yields exactly one row. EXISTS stops at the first match, so the
    // cost does not grow with duplicates. BIT is not a SQLite type keyword, so the cast uses
    // numeric affinity and leaves the integers 1 and 0.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM favorite_hotels WHERE hotel_id = ?) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END";
    // Takes a pooled query object with room for one argument. It is shared by every run of the
    // callable below and returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hotelId);
    // The table array decides which writes cause a new run. The false flag means the callable runs
    // without wrapping its read in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"favorite_hotels"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // Runs the stored query on __db each time the callable is invoked. The cursor is used
        // directly rather than copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // moveToFirst is always true for this query, so the normal result is Boolean.TRUE or
          // Boolean.FALSE.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Any nonzero value counts as true. For example, 1 gives TRUE and 0 gives FALSE. A
            // NULL column would give null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            // RxRoom runs the callable through a Maybe, so a null here produces no item on the
            // Flowable rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when reading throws, so no cursor
          // outlives one query.
          _cursor.close();
        }
      }

      // The query object must outlive each single run because the Flowable repeats it. It is
      // returned to Room's pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the ids of all favourite hotels as a list, in the order SQLite returns them. No ORDER BY
  // is given, so that order is not guaranteed. A new list is emitted after every committed change
  // to favorite_hotels.
  @Override
  public Flowable<List<Integer>> hotelsIds() {
    final String _sql = "SELECT hotel_id FROM favorite_hotels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"favorite_hotels"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so a table with, say, 12 favourites
          // fills the list without any resizing.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL hotel_id becomes a null entry in the list rather than being skipped. Callers
            // that unbox the ids must allow for that.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every favourite hotel paired with the saved search for its city, and emits again when
  // either table changes. A hotel whose city has no saved search is still included, with null
  // search params.
  @Override
  public Flowable<List<HotelDataWithSearchParamsEntity>> hotels() {
    // LEFT JOIN keeps every hotel row. Because city_id is the search-params key, each hotel
    // matches at most one search row, so the list has exactly one entry per favourite hotel.
    final String _sql = "SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed, so saving or deleting search params also runs this query again,
    // even when no hotel changed.
    return RxRoom.createFlowable(__db, false, new String[]{"favorite_hotels","favorite_search_params"}, new Callable<List<HotelDataWithSearchParamsEntity>>() {
      @Override
      public List<HotelDataWithSearchParamsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing, so
          // renaming a column in one table requires changing the matching lookup.
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
          final int _cursorIndexOfHotelLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
          final int _cursorIndexOfHotelFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
          final int _cursorIndexOfHotelLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
          final int _cursorIndexOfHotelMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
          final int _cursorIndexOfHotelDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
          final int _cursorIndexOfHotelAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
          final int _cursorIndexOfHotelCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
          final int _cursorIndexOfHotelCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
          final int _cursorIndexOfHotelCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
          final int _cursorIndexOfHotelPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
          final int _cursorIndexOfHotelPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
          final int _cursorIndexOfHotelRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
          final int _cursorIndexOfHotelStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
          final int _cursorIndexOfHotelYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
          final int _cursorIndexOfHotelYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
          final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
          final int _cursorIndexOfHotelReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
          final int _cursorIndexOfHotelRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
          final int _cursorIndexOfHotelTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
          final int _cursorIndexOfHotelDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
          final int _cursorIndexOfHotelKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
          final int _cursorIndexOfHotelAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
          final int _cursorIndexOfHotelAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
          final int _cursorIndexOfHotelPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
          final int _cursorIndexOfHotelPhotoIdsBy = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
          final int _cursorIndexOfHotelPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
          final int _cursorIndexOfHotelExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
          final int _cursorIndexOfHotelScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
          final int _cursorIndexOfHotelDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
          final int _cursorIndexOfHotelPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
          final int _cursorIndexOfHotelNearestPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
          final int _cursorIndexOfHotelBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
          final int _cursorIndexOfHotelPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
          final int _cursorIndexOfHotelChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
          final int _cursorIndexOfHotelPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
          final int _cursorIndexOfHotelTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
          final int _cursorIndexOfHotelCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
          final int _cursorIndexOfHotelCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
          final int _cursorIndexOfHotelCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
          final int _cursorIndexOfHotelCityLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
          final int _cursorIndexOfHotelCityFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
          final int _cursorIndexOfHotelCityParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
          final int _cursorIndexOfHotelCityLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
          final int _cursorIndexOfHotelCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
          final int _cursorIndexOfHotelCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
          final int _cursorIndexOfHotelCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
          final int _cursorIndexOfHotelCityLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
          final int _cursorIndexOfHotelCityCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
          final int _cursorIndexOfHotelCityIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
          final int _cursorIndexOfHotelCitySeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
          final int _cursorIndexOfHotelCityHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
          final int _cursorIndexOfHotelCityStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
          // server_id, badges and rank have no hotel_ prefix but belong to favorite_hotels. The
          // lookup works because favorite_search_params has no columns with those names.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          // The search-params columns are found by name in the same result set. None of the names
          // city_id, check_in, check_out, adults, kids or currency also appears in
          // favorite_hotels. If a name appeared in both tables, the lookup by name would no longer
          // point to one table's column.
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in");
          final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "check_out");
          final int _cursorIndexOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "adults");
          final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // The list is pre-sized to the row count. An empty favorite_hotels table yields an empty
          // list, not null.
          final List<HotelDataWithSearchParamsEntity> _result = new ArrayList<HotelDataWithSearchParamsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotelDataWithSearchParamsEntity _item;
            final HotelDataEntity _tmpHotel;
            // The hotel is treated as absent only when every one of its columns is NULL. With
            // favorite_hotels on the left of the join, each row comes from a stored hotel whose
            // hotel_id was always bound, so in practice this branch builds a HotelDataEntity.
            if (! (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfHotelLatinName) && _cursor.isNull(_cursorIndexOfHotelFullName) && _cursor.isNull(_cursorIndexOfHotelLatinFullName) && _cursor.isNull(_cursorIndexOfHotelMedianMinPrice) && _cursor.isNull(_cursorIndexOfHotelDescription) && _cursor.isNull(_cursorIndexOfHotelAddress) && _cursor.isNull(_cursorIndexOfHotelCoordinates) && _cursor.isNull(_cursorIndexOfHotelCheckInTime) && _cursor.isNull(_cursorIndexOfHotelCheckOutTime) && _cursor.isNull(_cursorIndexOfHotelPopularity) && _cursor.isNull(_cursorIndexOfHotelPopularity2) && _cursor.isNull(_cursorIndexOfHotelRating) && _cursor.isNull(_cursorIndexOfHotelStars) && _cursor.isNull(_cursorIndexOfHotelYearOpened) && _cursor.isNull(_cursorIndexOfHotelYearRenovated) && _cursor.isNull(_cursorIndexOfHotelRoomCount) && _cursor.isNull(_cursorIndexOfHotelReviewsCount) && _cursor.isNull(_cursorIndexOfHotelRentalsType) && _cursor.isNull(_cursorIndexOfHotelTrustYou) && _cursor.isNull(_cursorIndexOfHotelDistricts) && _cursor.isNull(_cursorIndexOfHotelKnownGuests) && _cursor.isNull(_cursorIndexOfHotelAmenitiesShort) && _cursor.isNull(_cursorIndexOfHotelAmenitiesV2) && _cursor.isNull(_cursorIndexOfHotelPhotoIds) && _cursor.isNull(_cursorIndexOfHotelPhotoIdsBy) && _cursor.isNull(_cursorIndexOfHotelPropertyType) && _cursor.isNull(_cursorIndexOfHotelExtendedPropertyType) && _cursor.isNull(_cursorIndexOfHotelScoring) && _cursor.isNull(_cursorIndexOfHotelDistanceToCenter) && _cursor.isNull(_cursorIndexOfHotelPois) && _cursor.isNull(_cursorIndexOfHotelNearestPois) && _cursor.isNull(_cursorIndexOfHotelBadges) && _cursor.isNull(_cursorIndexOfHotelPriceGroup) && _cursor.isNull(_cursorIndexOfHotelChain) && _cursor.isNull(_cursorIndexOfHotelPoiScores) && _cursor.isNull(_cursorIndexOfHotelTrendingSpeed) && _cursor.isNull(_cursorIndexOfHotelCityId) && _cursor.isNull(_cursorIndexOfHotelCityCode) && _cursor.isNull(_cursorIndexOfHotelCityName) && _cursor.isNull(_cursorIndexOfHotelCityLatinName) && _cursor.isNull(_cursorIndexOfHotelCityFullName) && _cursor.isNull(_cursorIndexOfHotelCityParentNames) && _cursor.isNull(_cursorIndexOfHotelCityLatinFullName) && _cursor.isNull(_cursorIndexOfHotelCityCountryId) && _cursor.isNull(_cursorIndexOfHotelCityCountryCode) && _cursor.isNull(_cursorIndexOfHotelCityCountryName) && _cursor.isNull(_cursorIndexOfHotelCityLatinCountryName) && _cursor.isNull(_cursorIndexOfHotelCityCenterCoordinates) && _cursor.isNull(_cursorIndexOfHotelCityIatas) && _cursor.isNull(_cursorIndexOfHotelCitySeasons) && _cursor.isNull(_cursorIndexOfHotelCityHotelsCount) && _cursor.isNull(_cursorIndexOfHotelCityStateCode) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfRank))) {
              final int _tmpHotelHotelId;
              // Primitive columns are read with getInt or getDouble, which have no null result. A
              // NULL in such a column becomes Android SQLite's numeric default (0) instead of a
              // null.
              _tmpHotelHotelId = _cursor.getInt(_cursorIndexOfHotelId);
              final String _tmpHotelHotelName;
              _tmpHotelHotelName = _cursor.getString(_cursorIndexOfHotelName);
              final String _tmpHotelHotelLatinName;
              _tmpHotelHotelLatinName = _cursor.getString(_cursorIndexOfHotelLatinName);
              final String _tmpHotelHotelFullName;
              _tmpHotelHotelFullName = _cursor.getString(_cursorIndexOfHotelFullName);
              final String _tmpHotelHotelLatinFullName;
              _tmpHotelHotelLatinFullName = _cursor.getString(_cursorIndexOfHotelLatinFullName);
              final double _tmpHotelHotelMedianMinPrice;
              _tmpHotelHotelMedianMinPrice = _cursor.getDouble(_cursorIndexOfHotelMedianMinPrice);
              final String _tmpHotelHotelDescription;
              _tmpHotelHotelDescription = _cursor.getString(_cursorIndexOfHotelDescription);
              final String _tmpHotelHotelAddress;
              _tmpHotelHotelAddress = _cursor.getString(_cursorIndexOfHotelAddress);
              final Coordinates _tmpHotelHotelCoordinates;
              // Text columns with a converter are passed straight to it. A NULL column reaches the
              // converter as a null String, and the converter decides what to return for it.
              _tmpHotelHotelCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCoordinates));
              final String _tmpHotelHotelCheckInTime;
              _tmpHotelHotelCheckInTime = _cursor.getString(_cursorIndexOfHotelCheckInTime);
              final String _tmpHotelHotelCheckOutTime;
              _tmpHotelHotelCheckOutTime = _cursor.getString(_cursorIndexOfHotelCheckOutTime);
              final int _tmpHotelHotelPopularity;
              _tmpHotelHotelPopularity = _cursor.getInt(_cursorIndexOfHotelPopularity);
              final int _tmpHotelHotelPopularity2;
              _tmpHotelHotelPopularity2 = _cursor.getInt(_cursorIndexOfHotelPopularity2);
              final int _tmpHotelHotelRating;
              _tmpHotelHotelRating = _cursor.getInt(_cursorIndexOfHotelRating);
              final int _tmpHotelHotelStars;
              _tmpHotelHotelStars = _cursor.getInt(_cursorIndexOfHotelStars);
              final Integer _tmpHotelHotelYearOpened;
              // Nullable numeric columns are checked with isNull before getInt. This keeps an
              // absent year as null, matching how it was written.
              if (_cursor.isNull(_cursorIndexOfHotelYearOpened)) {
                _tmpHotelHotelYearOpened = null;
              } else {
                _tmpHotelHotelYearOpened = _cursor.getInt(_cursorIndexOfHotelYearOpened);
              }
              final Integer _tmpHotelHotelYearRenovated;
              if (_cursor.isNull(_cursorIndexOfHotelYearRenovated)) {
                _tmpHotelHotelYearRenovated = null;
              } else {
                _tmpHotelHotelYearRenovated = _cursor.getInt(_cursorIndexOfHotelYearRenovated);
              }
              final int _tmpHotelHotelRoomCount;
              _tmpHotelHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
              final int _tmpHotelHotelReviewsCount;
              _tmpHotelHotelReviewsCount = _cursor.getInt(_cursorIndexOfHotelReviewsCount);
              final Hotel.RentalsType _tmpHotelHotelRentalsType;
              // The stored int is mapped back to a RentalsType. This relies on intToRentalsType
              // handling every value rentalsTypeToInt can produce.
              _tmpHotelHotelRentalsType = EntityTypeConverters.intToRentalsType(_cursor.getInt(_cursorIndexOfHotelRentalsType));
              final TrustYou _tmpHotelHotelTrustYou;
              _tmpHotelHotelTrustYou = EntityTypeConverters.stringToTrustYou(_cursor.getString(_cursorIndexOfHotelTrustYou));
              final List<District> _tmpHotelHotelDistricts;
              _tmpHotelHotelDistricts = EntityTypeConverters.stringToDistrictList(_cursor.getString(_cursorIndexOfHotelDistricts));
              final List<KnownGuests> _tmpHotelHotelKnownGuests;
              _tmpHotelHotelKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_cursor.getString(_cursorIndexOfHotelKnownGuests));
              final List<AmenityShort> _tmpHotelHotelAmenitiesShort;
              _tmpHotelHotelAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_cursor.getString(_cursorIndexOfHotelAmenitiesShort));
              final Amenities _tmpHotelHotelAmenitiesV2;
              _tmpHotelHotelAmenitiesV2 = EntityTypeConverters.stringToAmenities(_cursor.getString(_cursorIndexOfHotelAmenitiesV2));
              final List<Long> _tmpHotelHotelPhotoIds;
              _tmpHotelHotelPhotoIds = EntityTypeConverters.stringToLongList(_cursor.getString(_cursorIndexOfHotelPhotoIds));
              // The photo map is rebuilt as a HashMap<Integer, List<Long>> by stringToPhotoMap.
              final HashMap<Integer, List<Long>> _tmpHotelHotelPhotoIdsBy;
              _tmpHotelHotelPhotoIdsBy = EntityTypeConverters.stringToPhotoMap(_cursor.getString(_cursorIndexOfHotelPhotoIdsBy));
              final PropertyType.Simple _tmpHotelHotelPropertyType;
              // Simple and extended property types are decoded from separate int columns with
              // separate converters, mirroring how they were written.
              _tmpHotelHotelPropertyType = EntityTypeConverters.intToPropertyType(_cursor.getInt(_cursorIndexOfHotelPropertyType));
              final PropertyType.Extended _tmpHotelHotelExtendedPropertyType;
              _tmpHotelHotelExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_cursor.getInt(_cursorIndexOfHotelExtendedPropertyType));
              final Map<String, Integer> _tmpHotelHotelScoring;
              _tmpHotelHotelScoring = EntityTypeConverters.stringToScoringMap(_cursor.getString(_cursorIndexOfHotelScoring));
              final int _tmpHotelHotelDistanceToCenter;
              _tmpHotelHotelDistanceToCenter = _cursor.getInt(_cursorIndexOfHotelDistanceToCenter);
              final List<PoiEntity> _tmpHotelHotelPois;
              _tmpHotelHotelPois = EntityTypeConverters.stringToPoisList(_cursor.getString(_cursorIndexOfHotelPois));
              final Map<String, PoiEntity> _tmpHotelHotelNearestPois;
              _tmpHotelHotelNearestPois = EntityTypeConverters.stringToNearestPoisMap(_cursor.getString(_cursorIndexOfHotelNearestPois));
              final List<Badge> _tmpHotelHotelBadges;
              _tmpHotelHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfHotelBadges));
              final Integer _tmpHotelHotelPriceGroup;
              if (_cursor.isNull(_cursorIndexOfHotelPriceGroup)) {
                _tmpHotelHotelPriceGroup = null;
              } else {
                _tmpHotelHotelPriceGroup = _cursor.getInt(_cursorIndexOfHotelPriceGroup);
              }
              final String _tmpHotelHotelChain;
              _tmpHotelHotelChain = _cursor.getString(_cursorIndexOfHotelChain);
              final HotelPoiScores _tmpHotelHotelPoiScores;
              _tmpHotelHotelPoiScores = EntityTypeConverters.stringToPoiScores(_cursor.getString(_cursorIndexOfHotelPoiScores));
              final double _tmpHotelHotelTrendingSpeed;
              _tmpHotelHotelTrendingSpeed = _cursor.getDouble(_cursorIndexOfHotelTrendingSpeed);
              final int _tmpHotelHotelCityId;
              _tmpHotelHotelCityId = _cursor.getInt(_cursorIndexOfHotelCityId);
              final String _tmpHotelHotelCityCode;
              _tmpHotelHotelCityCode = _cursor.getString(_cursorIndexOfHotelCityCode);
              final String _tmpHotelHotelCityName;
              _tmpHotelHotelCityName = _cursor.getString(_cursorIndexOfHotelCityName);
              final String _tmpHotelHotelCityLatinName;
              _tmpHotelHotelCityLatinName = _cursor.getString(_cursorIndexOfHotelCityLatinName);
              final String _tmpHotelHotelCityFullName;
              _tmpHotelHotelCityFullName = _cursor.getString(_cursorIndexOfHotelCityFullName);
              final List<String> _tmpHotelHotelCityParentsNames;
              // The parent names are decoded only when the column is non-NULL, so a hotel saved
              // without parent names gets back null and not whatever stringToStringList would make
              // from null.
              if (_cursor.isNull(_cursorIndexOfHotelCityParentNames)) {
                _tmpHotelHotelCityParentsNames = null;
              } else {
                _tmpHotelHotelCityParentsNames = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityParentNames));
              }
              final String _tmpHotelHotelCityLatinFullName;
              _tmpHotelHotelCityLatinFullName = _cursor.getString(_cursorIndexOfHotelCityLatinFullName);
              final int _tmpHotelHotelCityCountryId;
              _tmpHotelHotelCityCountryId = _cursor.getInt(_cursorIndexOfHotelCityCountryId);
              final String _tmpHotelHotelCityCountryCode;
              _tmpHotelHotelCityCountryCode = _cursor.getString(_cursorIndexOfHotelCityCountryCode);
              final String _tmpHotelHotelCityCountryName;
              _tmpHotelHotelCityCountryName = _cursor.getString(_cursorIndexOfHotelCityCountryName);
              final String _tmpHotelHotelCityLatinCountryName;
              _tmpHotelHotelCityLatinCountryName = _cursor.getString(_cursorIndexOfHotelCityLatinCountryName);
              final Coordinates _tmpHotelHotelCityCenterCoordinates;
              _tmpHotelHotelCityCenterCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCityCenterCoordinates));
              final List<String> _tmpHotelHotelCityIatas;
              // The IATA column has no isNull check. A NULL here reaches stringToStringList as
              // null, unlike the parent names just above.
              _tmpHotelHotelCityIatas = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityIatas));
              final List<Season> _tmpHotelHotelCityClimatePart;
              // The hotel_city_seasons column fills the climate-part argument. This matches the
              // write side, which stores getHotelCityClimatePart in that column.
              _tmpHotelHotelCityClimatePart = EntityTypeConverters.stringToSeasonList(_cursor.getString(_cursorIndexOfHotelCitySeasons));
              final int _tmpHotelHotelCityHotelsCount;
              _tmpHotelHotelCityHotelsCount = _cursor.getInt(_cursorIndexOfHotelCityHotelsCount);
              final String _tmpHotelHotelCityStateCode;
              _tmpHotelHotelCityStateCode = _cursor.getString(_cursorIndexOfHotelCityStateCode);
              final Integer _tmpHotelServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpHotelServerId = null;
              } else {
                _tmpHotelServerId = _cursor.getInt(_cursorIndexOfServerId);
              }
              final List<Badge> _tmpHotelBadges;
              // The separate badges column is decoded with the same converter as hotel_badges but
              // fills a different constructor argument, so the two lists never mix.
              _tmpHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfBadges));
              final Integer _tmpHotelRank;
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _tmpHotelRank = null;
              } else {
                _tmpHotelRank = _cursor.getInt(_cursorIndexOfRank);
              }
              // Arguments are passed by position, so their order must follow the HotelDataEntity
              // constructor exactly. Two adjacent Strings or ints in the wrong order would compile
              // and silently swap fields.
              _tmpHotel = new HotelDataEntity(_tmpHotelHotelId, _tmpHotelHotelName, _tmpHotelHotelLatinName, _tmpHotelHotelFullName, _tmpHotelHotelLatinFullName, _tmpHotelHotelMedianMinPrice, _tmpHotelHotelDescription, _tmpHotelHotelAddress, _tmpHotelHotelCoordinates, _tmpHotelHotelCheckInTime, _tmpHotelHotelCheckOutTime, _tmpHotelHotelPopularity, _tmpHotelHotelPopularity2, _tmpHotelHotelRating, _tmpHotelHotelStars, _tmpHotelHotelYearOpened, _tmpHotelHotelYearRenovated, _tmpHotelHotelRoomCount, _tmpHotelHotelReviewsCount, _tmpHotelHotelRentalsType, _tmpHotelHotelTrustYou, _tmpHotelHotelDistricts, _tmpHotelHotelKnownGuests, _tmpHotelHotelAmenitiesShort, _tmpHotelHotelAmenitiesV2, _tmpHotelHotelPhotoIds, _tmpHotelHotelPhotoIdsBy, _tmpHotelHotelPropertyType, _tmpHotelHotelExtendedPropertyType, _tmpHotelHotelScoring, _tmpHotelHotelDistanceToCenter, _tmpHotelHotelPois, _tmpHotelHotelNearestPois, _tmpHotelHotelBadges, _tmpHotelHotelPriceGroup, _tmpHotelHotelChain, _tmpHotelHotelPoiScores, _tmpHotelHotelTrendingSpeed, _tmpHotelHotelCityId, _tmpHotelHotelCityCode, _tmpHotelHotelCityName, _tmpHotelHotelCityLatinName, _tmpHotelHotelCityFullName, _tmpHotelHotelCityParentsNames, _tmpHotelHotelCityLatinFullName, _tmpHotelHotelCityCountryId, _tmpHotelHotelCityCountryCode, _tmpHotelHotelCityCountryName, _tmpHotelHotelCityLatinCountryName, _tmpHotelHotelCityCenterCoordinates, _tmpHotelHotelCityIatas, _tmpHotelHotelCityClimatePart, _tmpHotelHotelCityHotelsCount, _tmpHotelHotelCityStateCode, _tmpHotelServerId, _tmpHotelBadges, _tmpHotelRank);
            }  else  {
              _tmpHotel = null;
            }
            final SearchParamsEntity _tmpSearchParams;
            // The LEFT JOIN fills every search-params column with NULL when the hotel's city has
            // no saved search. For example, a hotel with hotel_city_id 7 and no city_id 7 row
            // gives null search params. If a matching row exists, the object is built even if some
            // of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCheckIn) && _cursor.isNull(_cursorIndexOfCheckOut) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfKids) && _cursor.isNull(_cursorIndexOfCurrency))) {
              final int _tmpSearchParamsCityId;
              // Here too, adults and city id come from getInt with no null path, while check-in,
              // check-out and currency may be null Strings.
              _tmpSearchParamsCityId = _cursor.getInt(_cursorIndexOfCityId);
              final String _tmpSearchParamsCheckIn;
              _tmpSearchParamsCheckIn = _cursor.getString(_cursorIndexOfCheckIn);
              final String _tmpSearchParamsCheckOut;
              _tmpSearchParamsCheckOut = _cursor.getString(_cursorIndexOfCheckOut);
              final int _tmpSearchParamsAdults;
              _tmpSearchParamsAdults = _cursor.getInt(_cursorIndexOfAdults);
              final List<Integer> _tmpSearchParamsKids;
              // The kids list is rebuilt by stringToIntList from the text intListToString wrote.
              _tmpSearchParamsKids = EntityTypeConverters.stringToIntList(_cursor.getString(_cursorIndexOfKids));
              final String _tmpSearchParamsCurrency;
              _tmpSearchParamsCurrency = _cursor.getString(_cursorIndexOfCurrency);
              _tmpSearchParams = new SearchParamsEntity(_tmpSearchParamsCityId, _tmpSearchParamsCheckIn, _tmpSearchParamsCheckOut, _tmpSearchParamsAdults, _tmpSearchParamsKids, _tmpSearchParamsCurrency);
            }  else  {
              _tmpSearchParams = null;
            }
            // Each row becomes one pair. The hotel may in principle be null, and the search params
            // are null whenever no saved search exists for the city.
            _item = new HotelDataWithSearchParamsEntity(_tmpHotel,_tmpSearchParams);
            _result.add(_item);
          }
          // The finished list is returned in cursor order. Every item holds only objects built in
          // this run, with nothing shared between runs.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query object to the pool only once the callable is collected, because
      // the Flowable may run the same query many more times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the favourite hotel with the given id, joined to its city's saved search, and emits
  // again when either table changes. While the id is not a favourite, runs produce no item instead
  // of an error.
  @Override
  public Flowable<HotelDataWithSearchParamsEntity> hotel(final int hotelId) {
    // hotel_id is unqualified in the WHERE clause, which works because only favorite_hotels has
    // that column. Since hotel_id is the key and city_id is unique, at most one row matches.
    final String _sql = "SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id WHERE hotel_id = ?";
    // The single slot is for the hotel id, which is bound once here and reused by every later run
    // of this Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hotelId);
    // Changes to either table cause another run. Each run that finds the hotel emits a freshly
    // built pair, even if the hotel's own row did not change.
    return RxRoom.createFlowable(__db, false, new String[]{"favorite_hotels","favorite_search_params"}, new Callable<HotelDataWithSearchParamsEntity>() {
      @Override
      public HotelDataWithSearchParamsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved exactly as in hotels(), with the same names. A schema
          // change has to be applied to all three joined reads alike.
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
          final int _cursorIndexOfHotelLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
          final int _cursorIndexOfHotelFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
          final int _cursorIndexOfHotelLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
          final int _cursorIndexOfHotelMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
          final int _cursorIndexOfHotelDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
          final int _cursorIndexOfHotelAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
          final int _cursorIndexOfHotelCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
          final int _cursorIndexOfHotelCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
          final int _cursorIndexOfHotelCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
          final int _cursorIndexOfHotelPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
          final int _cursorIndexOfHotelPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
          final int _cursorIndexOfHotelRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
          final int _cursorIndexOfHotelStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
          final int _cursorIndexOfHotelYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
          final int _cursorIndexOfHotelYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
          final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
          final int _cursorIndexOfHotelReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
          final int _cursorIndexOfHotelRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
          final int _cursorIndexOfHotelTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
          final int _cursorIndexOfHotelDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
          final int _cursorIndexOfHotelKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
          final int _cursorIndexOfHotelAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
          final int _cursorIndexOfHotelAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
          final int _cursorIndexOfHotelPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
          final int _cursorIndexOfHotelPhotoIdsBy = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
          final int _cursorIndexOfHotelPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
          final int _cursorIndexOfHotelExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
          final int _cursorIndexOfHotelScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
          final int _cursorIndexOfHotelDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
          final int _cursorIndexOfHotelPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
          final int _cursorIndexOfHotelNearestPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
          final int _cursorIndexOfHotelBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
          final int _cursorIndexOfHotelPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
          final int _cursorIndexOfHotelChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
          final int _cursorIndexOfHotelPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
          final int _cursorIndexOfHotelTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
          final int _cursorIndexOfHotelCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
          final int _cursorIndexOfHotelCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
          final int _cursorIndexOfHotelCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
          final int _cursorIndexOfHotelCityLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
          final int _cursorIndexOfHotelCityFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
          final int _cursorIndexOfHotelCityParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
          final int _cursorIndexOfHotelCityLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
          final int _cursorIndexOfHotelCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
          final int _cursorIndexOfHotelCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
          final int _cursorIndexOfHotelCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
          final int _cursorIndexOfHotelCityLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
          final int _cursorIndexOfHotelCityCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
          final int _cursorIndexOfHotelCityIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
          final int _cursorIndexOfHotelCitySeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
          final int _cursorIndexOfHotelCityHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
          final int _cursorIndexOfHotelCityStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in");
          final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "check_out");
          final int _cursorIndexOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "adults");
          final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final HotelDataWithSearchParamsEntity _result;
          // Only the first row is read. When the id is absent the result is null, and RxRoom's
          // Maybe turns that into no emission, so subscribers keep the last value they received.
          if(_cursor.moveToFirst()) {
            final HotelDataEntity _tmpHotel;
            // The same all-NULL check as in hotels() decides whether the hotel part is built. With
            // the WHERE on hotel_id, a row reaching here always comes from a stored hotel.
            if (! (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfHotelLatinName) && _cursor.isNull(_cursorIndexOfHotelFullName) && _cursor.isNull(_cursorIndexOfHotelLatinFullName) && _cursor.isNull(_cursorIndexOfHotelMedianMinPrice) && _cursor.isNull(_cursorIndexOfHotelDescription) && _cursor.isNull(_cursorIndexOfHotelAddress) && _cursor.isNull(_cursorIndexOfHotelCoordinates) && _cursor.isNull(_cursorIndexOfHotelCheckInTime) && _cursor.isNull(_cursorIndexOfHotelCheckOutTime) && _cursor.isNull(_cursorIndexOfHotelPopularity) && _cursor.isNull(_cursorIndexOfHotelPopularity2) && _cursor.isNull(_cursorIndexOfHotelRating) && _cursor.isNull(_cursorIndexOfHotelStars) && _cursor.isNull(_cursorIndexOfHotelYearOpened) && _cursor.isNull(_cursorIndexOfHotelYearRenovated) && _cursor.isNull(_cursorIndexOfHotelRoomCount) && _cursor.isNull(_cursorIndexOfHotelReviewsCount) && _cursor.isNull(_cursorIndexOfHotelRentalsType) && _cursor.isNull(_cursorIndexOfHotelTrustYou) && _cursor.isNull(_cursorIndexOfHotelDistricts) && _cursor.isNull(_cursorIndexOfHotelKnownGuests) && _cursor.isNull(_cursorIndexOfHotelAmenitiesShort) && _cursor.isNull(_cursorIndexOfHotelAmenitiesV2) && _cursor.isNull(_cursorIndexOfHotelPhotoIds) && _cursor.isNull(_cursorIndexOfHotelPhotoIdsBy) && _cursor.isNull(_cursorIndexOfHotelPropertyType) && _cursor.isNull(_cursorIndexOfHotelExtendedPropertyType) && _cursor.isNull(_cursorIndexOfHotelScoring) && _cursor.isNull(_cursorIndexOfHotelDistanceToCenter) && _cursor.isNull(_cursorIndexOfHotelPois) && _cursor.isNull(_cursorIndexOfHotelNearestPois) && _cursor.isNull(_cursorIndexOfHotelBadges) && _cursor.isNull(_cursorIndexOfHotelPriceGroup) && _cursor.isNull(_cursorIndexOfHotelChain) && _cursor.isNull(_cursorIndexOfHotelPoiScores) && _cursor.isNull(_cursorIndexOfHotelTrendingSpeed) && _cursor.isNull(_cursorIndexOfHotelCityId) && _cursor.isNull(_cursorIndexOfHotelCityCode) && _cursor.isNull(_cursorIndexOfHotelCityName) && _cursor.isNull(_cursorIndexOfHotelCityLatinName) && _cursor.isNull(_cursorIndexOfHotelCityFullName) && _cursor.isNull(_cursorIndexOfHotelCityParentNames) && _cursor.isNull(_cursorIndexOfHotelCityLatinFullName) && _cursor.isNull(_cursorIndexOfHotelCityCountryId) && _cursor.isNull(_cursorIndexOfHotelCityCountryCode) && _cursor.isNull(_cursorIndexOfHotelCityCountryName) && _cursor.isNull(_cursorIndexOfHotelCityLatinCountryName) && _cursor.isNull(_cursorIndexOfHotelCityCenterCoordinates) && _cursor.isNull(_cursorIndexOfHotelCityIatas) && _cursor.isNull(_cursorIndexOfHotelCitySeasons) && _cursor.isNull(_cursorIndexOfHotelCityHotelsCount) && _cursor.isNull(_cursorIndexOfHotelCityStateCode) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfRank))) {
              final int _tmpHotelHotelId;
              _tmpHotelHotelId = _cursor.getInt(_cursorIndexOfHotelId);
              final String _tmpHotelHotelName;
              _tmpHotelHotelName = _cursor.getString(_cursorIndexOfHotelName);
              final String _tmpHotelHotelLatinName;
              _tmpHotelHotelLatinName = _cursor.getString(_cursorIndexOfHotelLatinName);
              final String _tmpHotelHotelFullName;
              _tmpHotelHotelFullName = _cursor.getString(_cursorIndexOfHotelFullName);
              final String _tmpHotelHotelLatinFullName;
              _tmpHotelHotelLatinFullName = _cursor.getString(_cursorIndexOfHotelLatinFullName);
              final double _tmpHotelHotelMedianMinPrice;
              _tmpHotelHotelMedianMinPrice = _cursor.getDouble(_cursorIndexOfHotelMedianMinPrice);
              final String _tmpHotelHotelDescription;
              _tmpHotelHotelDescription = _cursor.getString(_cursorIndexOfHotelDescription);
              final String _tmpHotelHotelAddress;
              _tmpHotelHotelAddress = _cursor.getString(_cursorIndexOfHotelAddress);
              final Coordinates _tmpHotelHotelCoordinates;
              _tmpHotelHotelCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCoordinates));
              final String _tmpHotelHotelCheckInTime;
              _tmpHotelHotelCheckInTime = _cursor.getString(_cursorIndexOfHotelCheckInTime);
              final String _tmpHotelHotelCheckOutTime;
              _tmpHotelHotelCheckOutTime = _cursor.getString(_cursorIndexOfHotelCheckOutTime);
              final int _tmpHotelHotelPopularity;
              _tmpHotelHotelPopularity = _cursor.getInt(_cursorIndexOfHotelPopularity);
              final int _tmpHotelHotelPopularity2;
              _tmpHotelHotelPopularity2 = _cursor.getInt(_cursorIndexOfHotelPopularity2);
              final int _tmpHotelHotelRating;
              _tmpHotelHotelRating = _cursor.getInt(_cursorIndexOfHotelRating);
              final int _tmpHotelHotelStars;
              _tmpHotelHotelStars = _cursor.getInt(_cursorIndexOfHotelStars);
              final Integer _tmpHotelHotelYearOpened;
              if (_cursor.isNull(_cursorIndexOfHotelYearOpened)) {
                _tmpHotelHotelYearOpened = null;
              } else {
                _tmpHotelHotelYearOpened = _cursor.getInt(_cursorIndexOfHotelYearOpened);
              }
              final Integer _tmpHotelHotelYearRenovated;
              if (_cursor.isNull(_cursorIndexOfHotelYearRenovated)) {
                _tmpHotelHotelYearRenovated = null;
              } else {
                _tmpHotelHotelYearRenovated = _cursor.getInt(_cursorIndexOfHotelYearRenovated);
              }
              final int _tmpHotelHotelRoomCount;
              _tmpHotelHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
              final int _tmpHotelHotelReviewsCount;
              _tmpHotelHotelReviewsCount = _cursor.getInt(_cursorIndexOfHotelReviewsCount);
              final Hotel.RentalsType _tmpHotelHotelRentalsType;
              _tmpHotelHotelRentalsType = EntityTypeConverters.intToRentalsType(_cursor.getInt(_cursorIndexOfHotelRentalsType));
              final TrustYou _tmpHotelHotelTrustYou;
              _tmpHotelHotelTrustYou = EntityTypeConverters.stringToTrustYou(_cursor.getString(_cursorIndexOfHotelTrustYou));
              final List<District> _tmpHotelHotelDistricts;
              _tmpHotelHotelDistricts = EntityTypeConverters.stringToDistrictList(_cursor.getString(_cursorIndexOfHotelDistricts));
              final List<KnownGuests> _tmpHotelHotelKnownGuests;
              _tmpHotelHotelKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_cursor.getString(_cursorIndexOfHotelKnownGuests));
              final List<AmenityShort> _tmpHotelHotelAmenitiesShort;
              _tmpHotelHotelAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_cursor.getString(_cursorIndexOfHotelAmenitiesShort));
              final Amenities _tmpHotelHotelAmenitiesV2;
              _tmpHotelHotelAmenitiesV2 = EntityTypeConverters.stringToAmenities(_cursor.getString(_cursorIndexOfHotelAmenitiesV2));
              final List<Long> _tmpHotelHotelPhotoIds;
              _tmpHotelHotelPhotoIds = EntityTypeConverters.stringToLongList(_cursor.getString(_cursorIndexOfHotelPhotoIds));
              final HashMap<Integer, List<Long>> _tmpHotelHotelPhotoIdsBy;
              _tmpHotelHotelPhotoIdsBy = EntityTypeConverters.stringToPhotoMap(_cursor.getString(_cursorIndexOfHotelPhotoIdsBy));
              final PropertyType.Simple _tmpHotelHotelPropertyType;
              _tmpHotelHotelPropertyType = EntityTypeConverters.intToPropertyType(_cursor.getInt(_cursorIndexOfHotelPropertyType));
              final PropertyType.Extended _tmpHotelHotelExtendedPropertyType;
              _tmpHotelHotelExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_cursor.getInt(_cursorIndexOfHotelExtendedPropertyType));
              final Map<String, Integer> _tmpHotelHotelScoring;
              _tmpHotelHotelScoring = EntityTypeConverters.stringToScoringMap(_cursor.getString(_cursorIndexOfHotelScoring));
              final int _tmpHotelHotelDistanceToCenter;
              _tmpHotelHotelDistanceToCenter = _cursor.getInt(_cursorIndexOfHotelDistanceToCenter);
              final List<PoiEntity> _tmpHotelHotelPois;
              _tmpHotelHotelPois = EntityTypeConverters.stringToPoisList(_cursor.getString(_cursorIndexOfHotelPois));
              final Map<String, PoiEntity> _tmpHotelHotelNearestPois;
              _tmpHotelHotelNearestPois = EntityTypeConverters.stringToNearestPoisMap(_cursor.getString(_cursorIndexOfHotelNearestPois));
              final List<Badge> _tmpHotelHotelBadges;
              _tmpHotelHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfHotelBadges));
              final Integer _tmpHotelHotelPriceGroup;
              if (_cursor.isNull(_cursorIndexOfHotelPriceGroup)) {
                _tmpHotelHotelPriceGroup = null;
              } else {
                _tmpHotelHotelPriceGroup = _cursor.getInt(_cursorIndexOfHotelPriceGroup);
              }
              final String _tmpHotelHotelChain;
              _tmpHotelHotelChain = _cursor.getString(_cursorIndexOfHotelChain);
              final HotelPoiScores _tmpHotelHotelPoiScores;
              _tmpHotelHotelPoiScores = EntityTypeConverters.stringToPoiScores(_cursor.getString(_cursorIndexOfHotelPoiScores));
              final double _tmpHotelHotelTrendingSpeed;
              _tmpHotelHotelTrendingSpeed = _cursor.getDouble(_cursorIndexOfHotelTrendingSpeed);
              final int _tmpHotelHotelCityId;
              _tmpHotelHotelCityId = _cursor.getInt(_cursorIndexOfHotelCityId);
              final String _tmpHotelHotelCityCode;
              _tmpHotelHotelCityCode = _cursor.getString(_cursorIndexOfHotelCityCode);
              final String _tmpHotelHotelCityName;
              _tmpHotelHotelCityName = _cursor.getString(_cursorIndexOfHotelCityName);
              final String _tmpHotelHotelCityLatinName;
              _tmpHotelHotelCityLatinName = _cursor.getString(_cursorIndexOfHotelCityLatinName);
              final String _tmpHotelHotelCityFullName;
              _tmpHotelHotelCityFullName = _cursor.getString(_cursorIndexOfHotelCityFullName);
              final List<String> _tmpHotelHotelCityParentsNames;
              if (_cursor.isNull(_cursorIndexOfHotelCityParentNames)) {
                _tmpHotelHotelCityParentsNames = null;
              } else {
                // Parent names are again decoded only for a non-NULL column, keeping a null list
                // null across a save and reload.
                _tmpHotelHotelCityParentsNames = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityParentNames));
              }
              final String _tmpHotelHotelCityLatinFullName;
              _tmpHotelHotelCityLatinFullName = _cursor.getString(_cursorIndexOfHotelCityLatinFullName);
              final int _tmpHotelHotelCityCountryId;
              _tmpHotelHotelCityCountryId = _cursor.getInt(_cursorIndexOfHotelCityCountryId);
              final String _tmpHotelHotelCityCountryCode;
              _tmpHotelHotelCityCountryCode = _cursor.getString(_cursorIndexOfHotelCityCountryCode);
              final String _tmpHotelHotelCityCountryName;
              _tmpHotelHotelCityCountryName = _cursor.getString(_cursorIndexOfHotelCityCountryName);
              final String _tmpHotelHotelCityLatinCountryName;
              _tmpHotelHotelCityLatinCountryName = _cursor.getString(_cursorIndexOfHotelCityLatinCountryName);
              final Coordinates _tmpHotelHotelCityCenterCoordinates;
              _tmpHotelHotelCityCenterCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCityCenterCoordinates));
              final List<String> _tmpHotelHotelCityIatas;
              _tmpHotelHotelCityIatas = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityIatas));
              final List<Season> _tmpHotelHotelCityClimatePart;
              _tmpHotelHotelCityClimatePart = EntityTypeConverters.stringToSeasonList(_cursor.getString(_cursorIndexOfHotelCitySeasons));
              final int _tmpHotelHotelCityHotelsCount;
              _tmpHotelHotelCityHotelsCount = _cursor.getInt(_cursorIndexOfHotelCityHotelsCount);
              final String _tmpHotelHotelCityStateCode;
              _tmpHotelHotelCityStateCode = _cursor.getString(_cursorIndexOfHotelCityStateCode);
              final Integer _tmpHotelServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpHotelServerId = null;
              } else {
                _tmpHotelServerId = _cursor.getInt(_cursorIndexOfServerId);
              }
              final List<Badge> _tmpHotelBadges;
              _tmpHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfBadges));
              final Integer _tmpHotelRank;
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _tmpHotelRank = null;
              } else {
                _tmpHotelRank = _cursor.getInt(_cursorIndexOfRank);
              }
              // Constructor arguments follow the same positional order as in hotels(). Both call
              // sites must change together if HotelDataEntity gains or reorders a field.
              _tmpHotel = new HotelDataEntity(_tmpHotelHotelId, _tmpHotelHotelName, _tmpHotelHotelLatinName, _tmpHotelHotelFullName, _tmpHotelHotelLatinFullName, _tmpHotelHotelMedianMinPrice, _tmpHotelHotelDescription, _tmpHotelHotelAddress, _tmpHotelHotelCoordinates, _tmpHotelHotelCheckInTime, _tmpHotelHotelCheckOutTime, _tmpHotelHotelPopularity, _tmpHotelHotelPopularity2, _tmpHotelHotelRating, _tmpHotelHotelStars, _tmpHotelHotelYearOpened, _tmpHotelHotelYearRenovated, _tmpHotelHotelRoomCount, _tmpHotelHotelReviewsCount, _tmpHotelHotelRentalsType, _tmpHotelHotelTrustYou, _tmpHotelHotelDistricts, _tmpHotelHotelKnownGuests, _tmpHotelHotelAmenitiesShort, _tmpHotelHotelAmenitiesV2, _tmpHotelHotelPhotoIds, _tmpHotelHotelPhotoIdsBy, _tmpHotelHotelPropertyType, _tmpHotelHotelExtendedPropertyType, _tmpHotelHotelScoring, _tmpHotelHotelDistanceToCenter, _tmpHotelHotelPois, _tmpHotelHotelNearestPois, _tmpHotelHotelBadges, _tmpHotelHotelPriceGroup, _tmpHotelHotelChain, _tmpHotelHotelPoiScores, _tmpHotelHotelTrendingSpeed, _tmpHotelHotelCityId, _tmpHotelHotelCityCode, _tmpHotelHotelCityName, _tmpHotelHotelCityLatinName, _tmpHotelHotelCityFullName, _tmpHotelHotelCityParentsNames, _tmpHotelHotelCityLatinFullName, _tmpHotelHotelCityCountryId, _tmpHotelHotelCityCountryCode, _tmpHotelHotelCityCountryName, _tmpHotelHotelCityLatinCountryName, _tmpHotelHotelCityCenterCoordinates, _tmpHotelHotelCityIatas, _tmpHotelHotelCityClimatePart, _tmpHotelHotelCityHotelsCount, _tmpHotelHotelCityStateCode, _tmpHotelServerId, _tmpHotelBadges, _tmpHotelRank);
            }  else  {
              _tmpHotel = null;
            }
            final SearchParamsEntity _tmpSearchParams;
            // Null search params mean the hotel's city has no saved search. Saving one for that
            // city later causes a new emission carrying the filled-in params.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCheckIn) && _cursor.isNull(_cursorIndexOfCheckOut) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfKids) && _cursor.isNull(_cursorIndexOfCurrency))) {
              final int _tmpSearchParamsCityId;
              _tmpSearchParamsCityId = _cursor.getInt(_cursorIndexOfCityId);
              final String _tmpSearchParamsCheckIn;
              _tmpSearchParamsCheckIn = _cursor.getString(_cursorIndexOfCheckIn);
              final String _tmpSearchParamsCheckOut;
              _tmpSearchParamsCheckOut = _cursor.getString(_cursorIndexOfCheckOut);
              final int _tmpSearchParamsAdults;
              _tmpSearchParamsAdults = _cursor.getInt(_cursorIndexOfAdults);
              final List<Integer> _tmpSearchParamsKids;
              _tmpSearchParamsKids = EntityTypeConverters.stringToIntList(_cursor.getString(_cursorIndexOfKids));
              final String _tmpSearchParamsCurrency;
              _tmpSearchParamsCurrency = _cursor.getString(_cursorIndexOfCurrency);
              _tmpSearchParams = new SearchParamsEntity(_tmpSearchParamsCityId, _tmpSearchParamsCheckIn, _tmpSearchParamsCheckOut, _tmpSearchParamsAdults, _tmpSearchParamsKids, _tmpSearchParamsCurrency);
            }  else  {
              _tmpSearchParams = null;
            }
            // The pair is built only for the row found. It may hold null search params but, on
            // this path, not a missing hotel.
            _result = new HotelDataWithSearchParamsEntity(_tmpHotel,_tmpSearchParams);
          } else {
            // No matching hotel produces null, which becomes no item on the Flowable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same finalize release as the other queries, returning the pooled query object once
      // this callable is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all favourite hotels whose hotel_city_id equals cityId, each paired with that city's
  // saved search. A city with no favourite hotels gives an empty list.
  @Override
  public Flowable<List<HotelDataWithSearchParamsEntity>> hotels(final int cityId) {
    // Because every returned hotel has the same city, all rows share the one search-params row for
    // cityId, or all carry NULL search params if none is saved.
    final String _sql = "SELECT favorite_hotels.*, favorite_search_params.* FROM favorite_hotels LEFT JOIN favorite_search_params ON favorite_hotels.hotel_city_id=favorite_search_params.city_id WHERE hotel_city_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The city id fills the single placeholder. The Flowable keeps this value for every later run.
    _statement.bindLong(_argIndex, cityId);
    // Observing both tables means saving search params for this city, or any other city, runs the
    // query again.
    return RxRoom.createFlowable(__db, false, new String[]{"favorite_hotels","favorite_search_params"}, new Callable<List<HotelDataWithSearchParamsEntity>>() {
      @Override
      public List<HotelDataWithSearchParamsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups repeat the ones in hotels() and hotel(int). The joined column set is
          // the same, so the same names must resolve here.
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
          final int _cursorIndexOfHotelLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
          final int _cursorIndexOfHotelFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
          final int _cursorIndexOfHotelLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
          final int _cursorIndexOfHotelMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
          final int _cursorIndexOfHotelDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
          final int _cursorIndexOfHotelAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
          final int _cursorIndexOfHotelCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
          final int _cursorIndexOfHotelCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
          final int _cursorIndexOfHotelCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
          final int _cursorIndexOfHotelPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
          final int _cursorIndexOfHotelPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
          final int _cursorIndexOfHotelRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
          final int _cursorIndexOfHotelStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
          final int _cursorIndexOfHotelYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
          final int _cursorIndexOfHotelYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
          final int _cursorIndexOfHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
          final int _cursorIndexOfHotelReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
          final int _cursorIndexOfHotelRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
          final int _cursorIndexOfHotelTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
          final int _cursorIndexOfHotelDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
          final int _cursorIndexOfHotelKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
          final int _cursorIndexOfHotelAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
          final int _cursorIndexOfHotelAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
          final int _cursorIndexOfHotelPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
          final int _cursorIndexOfHotelPhotoIdsBy = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
          final int _cursorIndexOfHotelPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
          final int _cursorIndexOfHotelExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
          final int _cursorIndexOfHotelScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
          final int _cursorIndexOfHotelDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
          final int _cursorIndexOfHotelPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
          final int _cursorIndexOfHotelNearestPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
          final int _cursorIndexOfHotelBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
          final int _cursorIndexOfHotelPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
          final int _cursorIndexOfHotelChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
          final int _cursorIndexOfHotelPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
          final int _cursorIndexOfHotelTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
          final int _cursorIndexOfHotelCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
          final int _cursorIndexOfHotelCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
          final int _cursorIndexOfHotelCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
          final int _cursorIndexOfHotelCityLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
          final int _cursorIndexOfHotelCityFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
          final int _cursorIndexOfHotelCityParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
          final int _cursorIndexOfHotelCityLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
          final int _cursorIndexOfHotelCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
          final int _cursorIndexOfHotelCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
          final int _cursorIndexOfHotelCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
          final int _cursorIndexOfHotelCityLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
          final int _cursorIndexOfHotelCityCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
          final int _cursorIndexOfHotelCityIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
          final int _cursorIndexOfHotelCitySeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
          final int _cursorIndexOfHotelCityHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
          final int _cursorIndexOfHotelCityStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in");
          final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "check_out");
          final int _cursorIndexOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "adults");
          final int _cursorIndexOfKids = CursorUtil.getColumnIndexOrThrow(_cursor, "kids");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // Pre-sized from the row count. With no favourites in this city the loop never runs and
          // an empty list is emitted.
          final List<HotelDataWithSearchParamsEntity> _result = new ArrayList<HotelDataWithSearchParamsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotelDataWithSearchParamsEntity _item;
            final HotelDataEntity _tmpHotel;
            // The all-NULL check works as in the other joined reads. Rows filtered by
            // hotel_city_id always come from a stored hotel.
            if (! (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfHotelLatinName) && _cursor.isNull(_cursorIndexOfHotelFullName) && _cursor.isNull(_cursorIndexOfHotelLatinFullName) && _cursor.isNull(_cursorIndexOfHotelMedianMinPrice) && _cursor.isNull(_cursorIndexOfHotelDescription) && _cursor.isNull(_cursorIndexOfHotelAddress) && _cursor.isNull(_cursorIndexOfHotelCoordinates) && _cursor.isNull(_cursorIndexOfHotelCheckInTime) && _cursor.isNull(_cursorIndexOfHotelCheckOutTime) && _cursor.isNull(_cursorIndexOfHotelPopularity) && _cursor.isNull(_cursorIndexOfHotelPopularity2) && _cursor.isNull(_cursorIndexOfHotelRating) && _cursor.isNull(_cursorIndexOfHotelStars) && _cursor.isNull(_cursorIndexOfHotelYearOpened) && _cursor.isNull(_cursorIndexOfHotelYearRenovated) && _cursor.isNull(_cursorIndexOfHotelRoomCount) && _cursor.isNull(_cursorIndexOfHotelReviewsCount) && _cursor.isNull(_cursorIndexOfHotelRentalsType) && _cursor.isNull(_cursorIndexOfHotelTrustYou) && _cursor.isNull(_cursorIndexOfHotelDistricts) && _cursor.isNull(_cursorIndexOfHotelKnownGuests) && _cursor.isNull(_cursorIndexOfHotelAmenitiesShort) && _cursor.isNull(_cursorIndexOfHotelAmenitiesV2) && _cursor.isNull(_cursorIndexOfHotelPhotoIds) && _cursor.isNull(_cursorIndexOfHotelPhotoIdsBy) && _cursor.isNull(_cursorIndexOfHotelPropertyType) && _cursor.isNull(_cursorIndexOfHotelExtendedPropertyType) && _cursor.isNull(_cursorIndexOfHotelScoring) && _cursor.isNull(_cursorIndexOfHotelDistanceToCenter) && _cursor.isNull(_cursorIndexOfHotelPois) && _cursor.isNull(_cursorIndexOfHotelNearestPois) && _cursor.isNull(_cursorIndexOfHotelBadges) && _cursor.isNull(_cursorIndexOfHotelPriceGroup) && _cursor.isNull(_cursorIndexOfHotelChain) && _cursor.isNull(_cursorIndexOfHotelPoiScores) && _cursor.isNull(_cursorIndexOfHotelTrendingSpeed) && _cursor.isNull(_cursorIndexOfHotelCityId) && _cursor.isNull(_cursorIndexOfHotelCityCode) && _cursor.isNull(_cursorIndexOfHotelCityName) && _cursor.isNull(_cursorIndexOfHotelCityLatinName) && _cursor.isNull(_cursorIndexOfHotelCityFullName) && _cursor.isNull(_cursorIndexOfHotelCityParentNames) && _cursor.isNull(_cursorIndexOfHotelCityLatinFullName) && _cursor.isNull(_cursorIndexOfHotelCityCountryId) && _cursor.isNull(_cursorIndexOfHotelCityCountryCode) && _cursor.isNull(_cursorIndexOfHotelCityCountryName) && _cursor.isNull(_cursorIndexOfHotelCityLatinCountryName) && _cursor.isNull(_cursorIndexOfHotelCityCenterCoordinates) && _cursor.isNull(_cursorIndexOfHotelCityIatas) && _cursor.isNull(_cursorIndexOfHotelCitySeasons) && _cursor.isNull(_cursorIndexOfHotelCityHotelsCount) && _cursor.isNull(_cursorIndexOfHotelCityStateCode) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfRank))) {
              final int _tmpHotelHotelId;
              _tmpHotelHotelId = _cursor.getInt(_cursorIndexOfHotelId);
              final String _tmpHotelHotelName;
              _tmpHotelHotelName = _cursor.getString(_cursorIndexOfHotelName);
              final String _tmpHotelHotelLatinName;
              _tmpHotelHotelLatinName = _cursor.getString(_cursorIndexOfHotelLatinName);
              final String _tmpHotelHotelFullName;
              _tmpHotelHotelFullName = _cursor.getString(_cursorIndexOfHotelFullName);
              final String _tmpHotelHotelLatinFullName;
              _tmpHotelHotelLatinFullName = _cursor.getString(_cursorIndexOfHotelLatinFullName);
              final double _tmpHotelHotelMedianMinPrice;
              _tmpHotelHotelMedianMinPrice = _cursor.getDouble(_cursorIndexOfHotelMedianMinPrice);
              final String _tmpHotelHotelDescription;
              _tmpHotelHotelDescription = _cursor.getString(_cursorIndexOfHotelDescription);
              final String _tmpHotelHotelAddress;
              _tmpHotelHotelAddress = _cursor.getString(_cursorIndexOfHotelAddress);
              final Coordinates _tmpHotelHotelCoordinates;
              _tmpHotelHotelCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCoordinates));
              final String _tmpHotelHotelCheckInTime;
              _tmpHotelHotelCheckInTime = _cursor.getString(_cursorIndexOfHotelCheckInTime);
              final String _tmpHotelHotelCheckOutTime;
              _tmpHotelHotelCheckOutTime = _cursor.getString(_cursorIndexOfHotelCheckOutTime);
              final int _tmpHotelHotelPopularity;
              _tmpHotelHotelPopularity = _cursor.getInt(_cursorIndexOfHotelPopularity);
              final int _tmpHotelHotelPopularity2;
              _tmpHotelHotelPopularity2 = _cursor.getInt(_cursorIndexOfHotelPopularity2);
              final int _tmpHotelHotelRating;
              _tmpHotelHotelRating = _cursor.getInt(_cursorIndexOfHotelRating);
              final int _tmpHotelHotelStars;
              _tmpHotelHotelStars = _cursor.getInt(_cursorIndexOfHotelStars);
              final Integer _tmpHotelHotelYearOpened;
              if (_cursor.isNull(_cursorIndexOfHotelYearOpened)) {
                _tmpHotelHotelYearOpened = null;
              } else {
                _tmpHotelHotelYearOpened = _cursor.getInt(_cursorIndexOfHotelYearOpened);
              }
              final Integer _tmpHotelHotelYearRenovated;
              if (_cursor.isNull(_cursorIndexOfHotelYearRenovated)) {
                _tmpHotelHotelYearRenovated = null;
              } else {
                _tmpHotelHotelYearRenovated = _cursor.getInt(_cursorIndexOfHotelYearRenovated);
              }
              final int _tmpHotelHotelRoomCount;
              _tmpHotelHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
              final int _tmpHotelHotelReviewsCount;
              _tmpHotelHotelReviewsCount = _cursor.getInt(_cursorIndexOfHotelReviewsCount);
              final Hotel.RentalsType _tmpHotelHotelRentalsType;
              _tmpHotelHotelRentalsType = EntityTypeConverters.intToRentalsType(_cursor.getInt(_cursorIndexOfHotelRentalsType));
              final TrustYou _tmpHotelHotelTrustYou;
              _tmpHotelHotelTrustYou = EntityTypeConverters.stringToTrustYou(_cursor.getString(_cursorIndexOfHotelTrustYou));
              final List<District> _tmpHotelHotelDistricts;
              _tmpHotelHotelDistricts = EntityTypeConverters.stringToDistrictList(_cursor.getString(_cursorIndexOfHotelDistricts));
              final List<KnownGuests> _tmpHotelHotelKnownGuests;
              _tmpHotelHotelKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_cursor.getString(_cursorIndexOfHotelKnownGuests));
              final List<AmenityShort> _tmpHotelHotelAmenitiesShort;
              _tmpHotelHotelAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_cursor.getString(_cursorIndexOfHotelAmenitiesShort));
              final Amenities _tmpHotelHotelAmenitiesV2;
              _tmpHotelHotelAmenitiesV2 = EntityTypeConverters.stringToAmenities(_cursor.getString(_cursorIndexOfHotelAmenitiesV2));
              final List<Long> _tmpHotelHotelPhotoIds;
              _tmpHotelHotelPhotoIds = EntityTypeConverters.stringToLongList(_cursor.getString(_cursorIndexOfHotelPhotoIds));
              final HashMap<Integer, List<Long>> _tmpHotelHotelPhotoIdsBy;
              _tmpHotelHotelPhotoIdsBy = EntityTypeConverters.stringToPhotoMap(_cursor.getString(_cursorIndexOfHotelPhotoIdsBy));
              final PropertyType.Simple _tmpHotelHotelPropertyType;
              _tmpHotelHotelPropertyType = EntityTypeConverters.intToPropertyType(_cursor.getInt(_cursorIndexOfHotelPropertyType));
              final PropertyType.Extended _tmpHotelHotelExtendedPropertyType;
              _tmpHotelHotelExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_cursor.getInt(_cursorIndexOfHotelExtendedPropertyType));
              final Map<String, Integer> _tmpHotelHotelScoring;
              _tmpHotelHotelScoring = EntityTypeConverters.stringToScoringMap(_cursor.getString(_cursorIndexOfHotelScoring));
              final int _tmpHotelHotelDistanceToCenter;
              _tmpHotelHotelDistanceToCenter = _cursor.getInt(_cursorIndexOfHotelDistanceToCenter);
              final List<PoiEntity> _tmpHotelHotelPois;
              _tmpHotelHotelPois = EntityTypeConverters.stringToPoisList(_cursor.getString(_cursorIndexOfHotelPois));
              final Map<String, PoiEntity> _tmpHotelHotelNearestPois;
              _tmpHotelHotelNearestPois = EntityTypeConverters.stringToNearestPoisMap(_cursor.getString(_cursorIndexOfHotelNearestPois));
              final List<Badge> _tmpHotelHotelBadges;
              _tmpHotelHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfHotelBadges));
              final Integer _tmpHotelHotelPriceGroup;
              if (_cursor.isNull(_cursorIndexOfHotelPriceGroup)) {
                _tmpHotelHotelPriceGroup = null;
              } else {
                _tmpHotelHotelPriceGroup = _cursor.getInt(_cursorIndexOfHotelPriceGroup);
              }
              final String _tmpHotelHotelChain;
              _tmpHotelHotelChain = _cursor.getString(_cursorIndexOfHotelChain);
              final HotelPoiScores _tmpHotelHotelPoiScores;
              _tmpHotelHotelPoiScores = EntityTypeConverters.stringToPoiScores(_cursor.getString(_cursorIndexOfHotelPoiScores));
              final double _tmpHotelHotelTrendingSpeed;
              _tmpHotelHotelTrendingSpeed = _cursor.getDouble(_cursorIndexOfHotelTrendingSpeed);
              final int _tmpHotelHotelCityId;
              _tmpHotelHotelCityId = _cursor.getInt(_cursorIndexOfHotelCityId);
              final String _tmpHotelHotelCityCode;
              _tmpHotelHotelCityCode = _cursor.getString(_cursorIndexOfHotelCityCode);
              final String _tmpHotelHotelCityName;
              _tmpHotelHotelCityName = _cursor.getString(_cursorIndexOfHotelCityName);
              final String _tmpHotelHotelCityLatinName;
              _tmpHotelHotelCityLatinName = _cursor.getString(_cursorIndexOfHotelCityLatinName);
              final String _tmpHotelHotelCityFullName;
              _tmpHotelHotelCityFullName = _cursor.getString(_cursorIndexOfHotelCityFullName);
              final List<String> _tmpHotelHotelCityParentsNames;
              if (_cursor.isNull(_cursorIndexOfHotelCityParentNames)) {
                _tmpHotelHotelCityParentsNames = null;
              } else {
                // Parent names keep the same null-preserving check on this third read path.
                _tmpHotelHotelCityParentsNames = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityParentNames));
              }
              final String _tmpHotelHotelCityLatinFullName;
              _tmpHotelHotelCityLatinFullName = _cursor.getString(_cursorIndexOfHotelCityLatinFullName);
              final int _tmpHotelHotelCityCountryId;
              _tmpHotelHotelCityCountryId = _cursor.getInt(_cursorIndexOfHotelCityCountryId);
              final String _tmpHotelHotelCityCountryCode;
              _tmpHotelHotelCityCountryCode = _cursor.getString(_cursorIndexOfHotelCityCountryCode);
              final String _tmpHotelHotelCityCountryName;
              _tmpHotelHotelCityCountryName = _cursor.getString(_cursorIndexOfHotelCityCountryName);
              final String _tmpHotelHotelCityLatinCountryName;
              _tmpHotelHotelCityLatinCountryName = _cursor.getString(_cursorIndexOfHotelCityLatinCountryName);
              final Coordinates _tmpHotelHotelCityCenterCoordinates;
              _tmpHotelHotelCityCenterCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCityCenterCoordinates));
              final List<String> _tmpHotelHotelCityIatas;
              _tmpHotelHotelCityIatas = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityIatas));
              final List<Season> _tmpHotelHotelCityClimatePart;
              _tmpHotelHotelCityClimatePart = EntityTypeConverters.stringToSeasonList(_cursor.getString(_cursorIndexOfHotelCitySeasons));
              final int _tmpHotelHotelCityHotelsCount;
              _tmpHotelHotelCityHotelsCount = _cursor.getInt(_cursorIndexOfHotelCityHotelsCount);
              final String _tmpHotelHotelCityStateCode;
              _tmpHotelHotelCityStateCode = _cursor.getString(_cursorIndexOfHotelCityStateCode);
              final Integer _tmpHotelServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpHotelServerId = null;
              } else {
                _tmpHotelServerId = _cursor.getInt(_cursorIndexOfServerId);
              }
              final List<Badge> _tmpHotelBadges;
              _tmpHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfBadges));
              final Integer _tmpHotelRank;
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _tmpHotelRank = null;
              } else {
                _tmpHotelRank = _cursor.getInt(_cursorIndexOfRank);
              }
              // The same positional constructor call appears in all three joined reads. Keeping
              // them identical keeps a hotel decoded the same way whichever query returned it.
              _tmpHotel = new HotelDataEntity(_tmpHotelHotelId, _tmpHotelHotelName, _tmpHotelHotelLatinName, _tmpHotelHotelFullName, _tmpHotelHotelLatinFullName, _tmpHotelHotelMedianMinPrice, _tmpHotelHotelDescription, _tmpHotelHotelAddress, _tmpHotelHotelCoordinates, _tmpHotelHotelCheckInTime, _tmpHotelHotelCheckOutTime, _tmpHotelHotelPopularity, _tmpHotelHotelPopularity2, _tmpHotelHotelRating, _tmpHotelHotelStars, _tmpHotelHotelYearOpened, _tmpHotelHotelYearRenovated, _tmpHotelHotelRoomCount, _tmpHotelHotelReviewsCount, _tmpHotelHotelRentalsType, _tmpHotelHotelTrustYou, _tmpHotelHotelDistricts, _tmpHotelHotelKnownGuests, _tmpHotelHotelAmenitiesShort, _tmpHotelHotelAmenitiesV2, _tmpHotelHotelPhotoIds, _tmpHotelHotelPhotoIdsBy, _tmpHotelHotelPropertyType, _tmpHotelHotelExtendedPropertyType, _tmpHotelHotelScoring, _tmpHotelHotelDistanceToCenter, _tmpHotelHotelPois, _tmpHotelHotelNearestPois, _tmpHotelHotelBadges, _tmpHotelHotelPriceGroup, _tmpHotelHotelChain, _tmpHotelHotelPoiScores, _tmpHotelHotelTrendingSpeed, _tmpHotelHotelCityId, _tmpHotelHotelCityCode, _tmpHotelHotelCityName, _tmpHotelHotelCityLatinName, _tmpHotelHotelCityFullName, _tmpHotelHotelCityParentsNames, _tmpHotelHotelCityLatinFullName, _tmpHotelHotelCityCountryId, _tmpHotelHotelCityCountryCode, _tmpHotelHotelCityCountryName, _tmpHotelHotelCityLatinCountryName, _tmpHotelHotelCityCenterCoordinates, _tmpHotelHotelCityIatas, _tmpHotelHotelCityClimatePart, _tmpHotelHotelCityHotelsCount, _tmpHotelHotelCityStateCode, _tmpHotelServerId, _tmpHotelBadges, _tmpHotelRank);
            }  else  {
              _tmpHotel = null;
            }
            final SearchParamsEntity _tmpSearchParams;
            // Each row rebuilds its own SearchParamsEntity, so for three hotels in one city the
            // list holds three equal but separate objects.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCheckIn) && _cursor.isNull(_cursorIndexOfCheckOut) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfKids) && _cursor.isNull(_cursorIndexOfCurrency))) {
              final int _tmpSearchParamsCityId;
              _tmpSearchParamsCityId = _cursor.getInt(_cursorIndexOfCityId);
              final String _tmpSearchParamsCheckIn;
              _tmpSearchParamsCheckIn = _cursor.getString(_cursorIndexOfCheckIn);
              final String _tmpSearchParamsCheckOut;
              _tmpSearchParamsCheckOut = _cursor.getString(_cursorIndexOfCheckOut);
              final int _tmpSearchParamsAdults;
              _tmpSearchParamsAdults = _cursor.getInt(_cursorIndexOfAdults);
              final List<Integer> _tmpSearchParamsKids;
              _tmpSearchParamsKids = EntityTypeConverters.stringToIntList(_cursor.getString(_cursorIndexOfKids));
              final String _tmpSearchParamsCurrency;
              _tmpSearchParamsCurrency = _cursor.getString(_cursorIndexOfCurrency);
              _tmpSearchParams = new SearchParamsEntity(_tmpSearchParamsCityId, _tmpSearchParamsCheckIn, _tmpSearchParamsCheckOut, _tmpSearchParamsAdults, _tmpSearchParamsKids, _tmpSearchParamsCurrency);
            }  else  {
              _tmpSearchParams = null;
            }
            // Pairs the hotel with the search params for this row. Every item in the list carries
            // params from the same city id.
            _item = new HotelDataWithSearchParamsEntity(_tmpHotel,_tmpSearchParams);
            _result.add(_item);
          }
          // The list is returned in cursor order. No ORDER BY is given, so callers should not rely
          // on a particular sequence.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query object when the callable is collected, as in the other Flowable
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
