/*
 * Keeps a recent-destinations history in the SQLite table destination_data, where each entry can
 * describe a city, a hotel with its own city, and one optional point of interest, all flattened
 * into one wide row. Writes go through one insertion adapter whose placeholder order must line up
 * exactly with its bind indices. Reads go through one reactive query that maps each row back into
 * a DestinationDataEntity. Both paths convert lists, maps, coordinates and enums to and from
 * stored strings or integers with the static EntityTypeConverters methods, so a stored value reads
 * back the way it was written. The only state shared between them is the RoomDatabase handle.
 */
package com.calbelor.core.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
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
import com.calbelor.core.db.entity.DestinationDataEntity;
import com.calbelor.core.db.entity.EntityTypeConverters;
import com.calbelor.core.db.entity.embedded.PoiEntity;
import com.calbelor.sdk.model.params.DestinationType;
import io.reactivex.Flowable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements DestinationHistoryDao with one write, addItem, and one observable read,
 * getDestinationHistory, both over destination_data; nothing here ever deletes rows, so the table
 * keeps growing and only the read caps what callers see.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DestinationHistoryDao_Impl implements DestinationHistoryDao {
  // The one database handle used for the insert transaction, for running the history query, and
  // for the invalidation tracking that makes the Flowable re-emit after a write.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every addItem call, so the INSERT statement and
  // its bind logic live in one place for the life of this object.
  private final EntityInsertionAdapter<DestinationDataEntity> __insertionAdapterOfDestinationDataEntity;

  // Needs a RoomDatabase; the adapter below binds to the same handle, so inserts and reads always
  // target the same database.
  public DestinationHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text, and a bind method that copies one
    // entity's fields into that SQL's 79 positional parameters.
    this.__insertionAdapterOfDestinationDataEntity = new EntityInsertionAdapter<DestinationDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter numbers used in bind: position 1 is id, 16 is
        // city_center_coordinates, 29 is hotel_coordinates and 78 is poi_coordinates, so adding,
        // removing or reordering a column means renumbering every later bind call. OR REPLACE
        // means a row that clashes with an existing row on a unique or primary key replaces that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `destination_data` (`id`,`type`,`created_at`,`meta_search_required`,`city_id`,`city_code`,`city_name`,`city_latin_name`,`city_full_name`,`city_parent_names`,`city_latin_full_name`,`city_country_id`,`city_country_code`,`city_country_name`,`city_latin_country_name`,`city_center_coordinates`,`city_iatas`,`city_seasons`,`city_hotels_count`,`city_state_code`,`hotel_id`,`hotel_name`,`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`,`hotel_median_min_price`,`hotel_description`,`hotel_address`,`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`,`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`,`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`,`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`,`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`,`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`,`hotel_property_type`,`hotel_extended_property_type`,`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`,`hotel_nearest_pois`,`hotel_badges`,`hotel_price_group`,`hotel_chain`,`hotel_poi_scores`,`hotel_trending_speed`,`hotel_city_id`,`hotel_city_code`,`hotel_city_name`,`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`,`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`,`hotel_city_country_name`,`hotel_city_latin_country_name`,`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`,`hotel_city_hotels_count`,`hotel_city_state_code`,`poi_id`,`poi_name`,`poi_category`,`poi_coordinates`,`poi_distanceToHotel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationDataEntity value) {
        // id is a nullable String; a null id is stored as NULL instead of throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp_2;
        // The type is converted with no null check, so destinationTypeToInt always runs and its
        // int result is always bound; column 2 is never written as NULL by this code.
        _tmp_2 = EntityTypeConverters.destinationTypeToInt(value.getType());
        stmt.bindLong(2, _tmp_2);
        // created_at is a primitive long and always bound; it is the sort key of the history
        // query, so an entry with a larger value shows up earlier in the list.
        stmt.bindLong(3, value.getCreatedAt());
        final Integer _tmp_4;
        // The three-state Boolean becomes an integer: TRUE binds 1, FALSE binds 0, and null stays
        // null so the next check binds SQL NULL. The read side turns any non-zero value back into
        // true.
        _tmp_4 = value.getMetaSearchRequired() == null ? null : (value.getMetaSearchRequired() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        // Integer fields are bound with bindLong, widening the value; the read side brings them
        // back with getInt.
        if (value.getCityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCityId());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityCode());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityName());
        }
        if (value.getCityLatinName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityLatinName());
        }
        if (value.getCityFullName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCityFullName());
        }
        final String _tmp_10;
        // The null check comes before the converter, so stringListToString only ever sees a
        // non-null list; a null list is stored as NULL, which the reader turns back into a null
        // list and not an empty one.
        if (value.getCityParentsNames() == null) {
          _tmp_10 = null;
        } else {
          // The list is stored as one string in city_parent_names; stringToStringList on the read
          // side must be able to parse exactly what this produces.
          _tmp_10 = EntityTypeConverters.stringListToString(value.getCityParentsNames());
        }
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        if (value.getCityLatinFullName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCityLatinFullName());
        }
        if (value.getCityCountryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCityCountryId());
        }
        if (value.getCityCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCityCountryCode());
        }
        if (value.getCityCountryName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCityCountryName());
        }
        if (value.getCityLatinCountryName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCityLatinCountryName());
        }
        final String _tmp_16;
        // Coordinates are stored as a single string through coordinatesToString; the same
        // converter pair is used for the hotel, hotel-city and point-of-interest coordinates
        // below.
        if (value.getCityCenterCoordinates() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = EntityTypeConverters.coordinatesToString(value.getCityCenterCoordinates());
        }
        if (_tmp_16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_16);
        }
        final String _tmp_17;
        if (value.getCityIatas() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = EntityTypeConverters.stringListToString(value.getCityIatas());
        }
        if (_tmp_17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_17);
        }
        final String _tmp_18;
        // The value from getCityClimatePart is written to the city_seasons column and read back
        // from that same column as a Season list, so the getter name and column name differ but
        // map to each other.
        if (value.getCityClimatePart() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = EntityTypeConverters.seasonListToString(value.getCityClimatePart());
        }
        if (_tmp_18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_18);
        }
        if (value.getCityHotelsCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCityHotelsCount());
        }
        if (value.getCityStateCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCityStateCode());
        }
        // Parameters 21 to 58 hold the hotel fields; for an entry that is only a city these
        // getters can all return null and the whole block is stored as NULLs.
        if (value.getHotelId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getHotelId());
        }
        if (value.getHotelName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHotelName());
        }
        if (value.getHotelLatinName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHotelLatinName());
        }
        if (value.getHotelFullName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHotelFullName());
        }
        if (value.getHotelLatinFullName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHotelLatinFullName());
        }
        // The median minimum price is a Double and bound as a real number; the reader uses
        // getDouble on it, so it round-trips as a floating-point value.
        if (value.getHotelMedianMinPrice() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getHotelMedianMinPrice());
        }
        if (value.getHotelDescription() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHotelDescription());
        }
        if (value.getHotelAddress() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHotelAddress());
        }
        final String _tmp_29;
        if (value.getHotelCoordinates() == null) {
          _tmp_29 = null;
        } else {
          _tmp_29 = EntityTypeConverters.coordinatesToString(value.getHotelCoordinates());
        }
        if (_tmp_29 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_29);
        }
        if (value.getHotelCheckInTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHotelCheckInTime());
        }
        if (value.getHotelCheckOutTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getHotelCheckOutTime());
        }
        if (value.getHotelPopularity() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getHotelPopularity());
        }
        if (value.getHotelPopularity2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getHotelPopularity2());
        }
        if (value.getHotelRating() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getHotelRating());
        }
        if (value.getHotelStars() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getHotelStars());
        }
        if (value.getHotelYearOpened() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getHotelYearOpened());
        }
        if (value.getHotelYearRenovated() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getHotelYearRenovated());
        }
        if (value.getHotelRoomCount() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getHotelRoomCount());
        }
        if (value.getHotelReviewsCount() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getHotelReviewsCount());
        }
        // The rentals type enum is stored as an integer through rentalsTypeToInt; intToRentalsType
        // on the read side must map the same numbers back.
        if (value.getHotelRentalsType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, EntityTypeConverters.rentalsTypeToInt(value.getHotelRentalsType()));
        }
        final String _tmp_41;
        // Unlike most converted fields there is no null check before the converter, so
        // trustYouToString is handed the getter value as is, and only a null return from it leads
        // to a NULL column.
        _tmp_41 = EntityTypeConverters.trustYouToString(value.getHotelTrustYou());
        if (_tmp_41 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_41);
        }
        final String _tmp_42;
        // Districts are a list of objects flattened to one string; stringToDistrictList reads it
        // back.
        if (value.getHotelDistricts() == null) {
          _tmp_42 = null;
        } else {
          _tmp_42 = EntityTypeConverters.districtListToString(value.getHotelDistricts());
        }
        if (_tmp_42 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_42);
        }
        final String _tmp_43;
        // Like the TrustYou field, the known-guests list goes straight to its converter, so
        // whatever knownGuestsListToString returns for a null list decides what ends up in column
        // 43.
        _tmp_43 = EntityTypeConverters.knownGuestsListToString(value.getHotelKnownGuests());
        if (_tmp_43 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_43);
        }
        final String _tmp_44;
        if (value.getHotelAmenitiesShort() == null) {
          _tmp_44 = null;
        } else {
          _tmp_44 = EntityTypeConverters.amenitiesShortListToString(value.getHotelAmenitiesShort());
        }
        if (_tmp_44 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_44);
        }
        final String _tmp_45;
        if (value.getHotelAmenitiesV2() == null) {
          _tmp_45 = null;
        } else {
          // The V2 amenities object is stored in hotel_amenities_v2, separate from the short
          // amenity list in column 44; each has its own converter pair.
          _tmp_45 = EntityTypeConverters.amenitiesToString(value.getHotelAmenitiesV2());
        }
        if (_tmp_45 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_45);
        }
        final String _tmp_46;
        if (value.getHotelPhotoIds() == null) {
          _tmp_46 = null;
        } else {
          // A list of longs becomes one string; stringToLongList is the matching parser on read.
          _tmp_46 = EntityTypeConverters.longListToString(value.getHotelPhotoIds());
        }
        if (_tmp_46 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_46);
        }
        final String _tmp_47;
        if (value.getHotelPhotoIdsBy() == null) {
          _tmp_47 = null;
        } else {
          // The photo map, keyed by integer and holding lists of longs, is stored as one string;
          // the reader rebuilds it as a HashMap.
          _tmp_47 = EntityTypeConverters.photosMapToString(value.getHotelPhotoIdsBy());
        }
        if (_tmp_47 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_47);
        }
        // Simple and extended property types are two separate enums stored as integers in columns
        // 48 and 49, each with its own converter pair.
        if (value.getHotelPropertyType() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, EntityTypeConverters.propertyTypeToInt(value.getHotelPropertyType()));
        }
        if (value.getHotelExtendedPropertyType() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, EntityTypeConverters.extendedPropertyTypeToInt(value.getHotelExtendedPropertyType()));
        }
        final String _tmp_50;
        if (value.getHotelScoring() == null) {
          _tmp_50 = null;
        } else {
          // The scoring map, String keys to Integer values, is stored as one string and parsed
          // back with stringToScoringMap.
          _tmp_50 = EntityTypeConverters.scoringMapToString(value.getHotelScoring());
        }
        if (_tmp_50 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_50);
        }
        if (value.getHotelDistanceToCenter() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getHotelDistanceToCenter());
        }
        final String _tmp_52;
        if (value.getHotelPois() == null) {
          _tmp_52 = null;
        } else {
          // The full point-of-interest list is stored as one string here; this is separate from
          // the single embedded point of interest in columns 75 to 79.
          _tmp_52 = EntityTypeConverters.poisListToString(value.getHotelPois());
        }
        if (_tmp_52 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_52);
        }
        final String _tmp_53;
        // No null check precedes this converter either, so nearestPoisMapToString is handed a
        // possibly null map, and a NULL column only results if it returns null.
        _tmp_53 = EntityTypeConverters.nearestPoisMapToString(value.getHotelNearestPois());
        if (_tmp_53 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_53);
        }
        final String _tmp_54;
        if (value.getHotelBadges() == null) {
          _tmp_54 = null;
        } else {
          // Badges are a list of objects flattened to a string, following the usual null-first
          // rule.
          _tmp_54 = EntityTypeConverters.badgeListToString(value.getHotelBadges());
        }
        if (_tmp_54 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_54);
        }
        if (value.getHotelPriceGroup() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getHotelPriceGroup());
        }
        if (value.getHotelChain() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getHotelChain());
        }
        final String _tmp_57;
        // The POI scores object goes straight to poiScoresToString with no null check, the same
        // pattern as TrustYou and known guests.
        _tmp_57 = EntityTypeConverters.poiScoresToString(value.getHotelPoiScores());
        if (_tmp_57 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_57);
        }
        // Trending speed is a Double bound as a real number and read back with getDouble.
        if (value.getHotelTrendingSpeed() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindDouble(58, value.getHotelTrendingSpeed());
        }
        // Parameters 59 to 74 repeat the city layout of parameters 5 to 20 for the hotel's own
        // city, with the same types and converters, so any change to one block's column set
        // usually needs the mirror change in the other.
        if (value.getHotelCityId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getHotelCityId());
        }
        if (value.getHotelCityCode() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getHotelCityCode());
        }
        if (value.getHotelCityName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getHotelCityName());
        }
        if (value.getHotelCityLatinName() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getHotelCityLatinName());
        }
        if (value.getHotelCityFullName() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getHotelCityFullName());
        }
        final String _tmp_64;
        if (value.getHotelCityParentsNames() == null) {
          _tmp_64 = null;
        } else {
          _tmp_64 = EntityTypeConverters.stringListToString(value.getHotelCityParentsNames());
        }
        if (_tmp_64 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_64);
        }
        if (value.getHotelCityLatinFullName() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getHotelCityLatinFullName());
        }
        if (value.getHotelCityCountryId() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.getHotelCityCountryId());
        }
        if (value.getHotelCityCountryCode() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getHotelCityCountryCode());
        }
        if (value.getHotelCityCountryName() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getHotelCityCountryName());
        }
        if (value.getHotelCityLatinCountryName() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getHotelCityLatinCountryName());
        }
        final String _tmp_70;
        if (value.getHotelCityCenterCoordinates() == null) {
          _tmp_70 = null;
        } else {
          _tmp_70 = EntityTypeConverters.coordinatesToString(value.getHotelCityCenterCoordinates());
        }
        if (_tmp_70 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_70);
        }
        final String _tmp_71;
        if (value.getHotelCityIatas() == null) {
          _tmp_71 = null;
        } else {
          _tmp_71 = EntityTypeConverters.stringListToString(value.getHotelCityIatas());
        }
        if (_tmp_71 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_71);
        }
        final String _tmp_72;
        // As in the city block, the hotel city's climate part goes into the hotel_city_seasons
        // column.
        if (value.getHotelCityClimatePart() == null) {
          _tmp_72 = null;
        } else {
          _tmp_72 = EntityTypeConverters.seasonListToString(value.getHotelCityClimatePart());
        }
        if (_tmp_72 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_72);
        }
        if (value.getHotelCityHotelsCount() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, value.getHotelCityHotelsCount());
        }
        if (value.getHotelCityStateCode() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getHotelCityStateCode());
        }
        // The point of interest is an embedded object spread over columns 75 to 79; a null object
        // binds all five as NULL, which is exactly the case the reader detects to rebuild a null
        // object.
        final PoiEntity _tmpPoi = value.getPoi();
        if(_tmpPoi != null) {
          // The id is bound with no null check, so a present point of interest always has a
          // non-NULL poi_id.
          stmt.bindLong(75, _tmpPoi.getId());
          if (_tmpPoi.getName() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpPoi.getName());
          }
          if (_tmpPoi.getCategory() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindString(77, _tmpPoi.getCategory());
          }
          final String _tmp_78;
          // Coordinates are passed to the converter without a null check; column 78 becomes NULL
          // only if coordinatesToString returns null.
          _tmp_78 = EntityTypeConverters.coordinatesToString(_tmpPoi.getCoordinates());
          if (_tmp_78 == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmp_78);
          }
          if (_tmpPoi.getDistanceToHotel() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindLong(79, _tmpPoi.getDistanceToHotel());
          }
        } else {
          // All five embedded columns must be NULL for the reader's all-NULL test to produce a
          // null point of interest; leaving any one bound would make it build a PoiEntity instead.
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
        }
      }
    };
  }

  // Inserts or replaces one entry inside its own transaction, so a failure while binding or
  // executing leaves the table unchanged. After a successful commit, any Flowable from
  // getDestinationHistory is notified and re-queries.
  @Override
  public void addItem(final DestinationDataEntity entity) {
    // Room's guard against running this blocking call inside a transaction that is suspended on
    // another thread, which could otherwise deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the insert so the write and its commit happen as a single unit.
    __db.beginTransaction();
    try {
      // Binds every column of the entity and runs the INSERT OR REPLACE; if it throws,
      // setTransactionSuccessful is skipped and the finally block rolls the change back.
      __insertionAdapterOfDestinationDataEntity.insert(entity);
      // Only after this call does endTransaction commit instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed, committing if marked
      // successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  // Returns a Flowable that runs the query on subscription and runs it again whenever
  // destination_data changes through Room, each time emitting a fresh list of at most ten entries,
  // newest first.
  @Override
  public Flowable<List<DestinationDataEntity>> getDestinationHistory() {
    // ORDER BY created_at DESC LIMIT 10 keeps only the ten newest rows in the result: with twelve
    // rows whose created_at values run 1 to 12, the list holds 12 down to 3, and rows 1 and 2 stay
    // in the table but are never emitted. Rows with equal created_at values have no defined order
    // among themselves.
    final String _sql = "SELECT * FROM destination_data ORDER BY created_at DESC LIMIT 10";
    // The query has no parameters, hence an argument count of 0; the statement comes from Room's
    // pool and goes back to it in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room's invalidation tracker which table to watch; false means the
    // query is not wrapped in a transaction. The same statement object is reused on every re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"destination_data"}, new Callable<List<DestinationDataEntity>>() {
      @Override
      public List<DestinationDataEntity> call() throws Exception {
        // Runs the SELECT on the database handle; the cursor is closed in the finally block below
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the result does not
          // depend on the table's physical column order; a missing column throws instead of
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfMetaSearchRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_search_required");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCityLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_name");
          final int _cursorIndexOfCityFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_full_name");
          final int _cursorIndexOfCityParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "city_parent_names");
          final int _cursorIndexOfCityLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_full_name");
          final int _cursorIndexOfCityCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_id");
          final int _cursorIndexOfCityCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_code");
          final int _cursorIndexOfCityCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_name");
          final int _cursorIndexOfCityLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_country_name");
          final int _cursorIndexOfCityCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "city_center_coordinates");
          final int _cursorIndexOfCityIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "city_iatas");
          final int _cursorIndexOfCitySeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "city_seasons");
          final int _cursorIndexOfCityHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "city_hotels_count");
          final int _cursorIndexOfCityStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_state_code");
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
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
          final int _cursorIndexOfPoiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_category");
          final int _cursorIndexOfPoiCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_coordinates");
          final int _cursorIndexOfPoiDistanceToHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_distanceToHotel");
          // Sized to the row count, which the LIMIT keeps at ten or fewer; an empty table yields
          // an empty list, never null.
          final List<DestinationDataEntity> _result = new ArrayList<DestinationDataEntity>(_cursor.getCount());
          // Each pass reads one row in created_at descending order and appends one entity, so the
          // list keeps the SQL ordering.
          while(_cursor.moveToNext()) {
            final DestinationDataEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final DestinationType _tmpType;
            // The type column is read with getInt and no null check, matching the write side,
            // which always stores an integer here.
            _tmpType = EntityTypeConverters.intToDestinationType(_cursor.getInt(_cursorIndexOfType));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Boolean _tmpMetaSearchRequired;
            final Integer _tmpMetaSearchRequired_1;
            // Reads the stored integer, or null if the column is NULL, before turning it into the
            // three-state Boolean.
            if (_cursor.isNull(_cursorIndexOfMetaSearchRequired)) {
              _tmpMetaSearchRequired_1 = null;
            } else {
              _tmpMetaSearchRequired_1 = _cursor.getInt(_cursorIndexOfMetaSearchRequired);
            }
            // Any non-zero integer becomes true and 0 becomes false: a stored 1 reads as true, and
            // a stored 2 would also read as true.
            _tmpMetaSearchRequired = _tmpMetaSearchRequired_1 == null ? null : _tmpMetaSearchRequired_1 != 0;
            final Integer _tmpCityId;
            // Numeric columns are checked for NULL first because getInt cannot report an absent
            // value; this keeps a missing city id as null instead of a number.
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            }
            final String _tmpCityCode;
            // Text columns are read with getString directly and are not checked with isNull first.
            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            final String _tmpCityLatinName;
            _tmpCityLatinName = _cursor.getString(_cursorIndexOfCityLatinName);
            final String _tmpCityFullName;
            _tmpCityFullName = _cursor.getString(_cursorIndexOfCityFullName);
            final List<String> _tmpCityParentsNames;
            // Converted columns are checked for NULL before parsing, so the converter only ever
            // gets real text and a NULL column gives a null list, matching the null-first rule on
            // the write side.
            if (_cursor.isNull(_cursorIndexOfCityParentNames)) {
              _tmpCityParentsNames = null;
            } else {
              _tmpCityParentsNames = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfCityParentNames));
            }
            final String _tmpCityLatinFullName;
            _tmpCityLatinFullName = _cursor.getString(_cursorIndexOfCityLatinFullName);
            final Integer _tmpCityCountryId;
            if (_cursor.isNull(_cursorIndexOfCityCountryId)) {
              _tmpCityCountryId = null;
            } else {
              _tmpCityCountryId = _cursor.getInt(_cursorIndexOfCityCountryId);
            }
            final String _tmpCityCountryCode;
            _tmpCityCountryCode = _cursor.getString(_cursorIndexOfCityCountryCode);
            final String _tmpCityCountryName;
            _tmpCityCountryName = _cursor.getString(_cursorIndexOfCityCountryName);
            final String _tmpCityLatinCountryName;
            _tmpCityLatinCountryName = _cursor.getString(_cursorIndexOfCityLatinCountryName);
            final Coordinates _tmpCityCenterCoordinates;
            if (_cursor.isNull(_cursorIndexOfCityCenterCoordinates)) {
              _tmpCityCenterCoordinates = null;
            } else {
              _tmpCityCenterCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfCityCenterCoordinates));
            }
            final List<String> _tmpCityIatas;
            if (_cursor.isNull(_cursorIndexOfCityIatas)) {
              _tmpCityIatas = null;
            } else {
              _tmpCityIatas = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfCityIatas));
            }
            final List<Season> _tmpCityClimatePart;
            if (_cursor.isNull(_cursorIndexOfCitySeasons)) {
              _tmpCityClimatePart = null;
            } else {
              // The city_seasons text is parsed back into the Season list that the entity takes as
              // its city climate part.
              _tmpCityClimatePart = EntityTypeConverters.stringToSeasonList(_cursor.getString(_cursorIndexOfCitySeasons));
            }
            final Integer _tmpCityHotelsCount;
            if (_cursor.isNull(_cursorIndexOfCityHotelsCount)) {
              _tmpCityHotelsCount = null;
            } else {
              _tmpCityHotelsCount = _cursor.getInt(_cursorIndexOfCityHotelsCount);
            }
            final String _tmpCityStateCode;
            _tmpCityStateCode = _cursor.getString(_cursorIndexOfCityStateCode);
            final Integer _tmpHotelId;
            if (_cursor.isNull(_cursorIndexOfHotelId)) {
              _tmpHotelId = null;
            } else {
              _tmpHotelId = _cursor.getInt(_cursorIndexOfHotelId);
            }
            final String _tmpHotelName;
            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            final String _tmpHotelLatinName;
            _tmpHotelLatinName = _cursor.getString(_cursorIndexOfHotelLatinName);
            final String _tmpHotelFullName;
            _tmpHotelFullName = _cursor.getString(_cursorIndexOfHotelFullName);
            final String _tmpHotelLatinFullName;
            _tmpHotelLatinFullName = _cursor.getString(_cursorIndexOfHotelLatinFullName);
            // Doubles are nullable too; a NULL price stays null instead of becoming 0.0.
            final Double _tmpHotelMedianMinPrice;
            if (_cursor.isNull(_cursorIndexOfHotelMedianMinPrice)) {
              _tmpHotelMedianMinPrice = null;
            } else {
              _tmpHotelMedianMinPrice = _cursor.getDouble(_cursorIndexOfHotelMedianMinPrice);
            }
            final String _tmpHotelDescription;
            _tmpHotelDescription = _cursor.getString(_cursorIndexOfHotelDescription);
            final String _tmpHotelAddress;
            _tmpHotelAddress = _cursor.getString(_cursorIndexOfHotelAddress);
            final Coordinates _tmpHotelCoordinates;
            if (_cursor.isNull(_cursorIndexOfHotelCoordinates)) {
              _tmpHotelCoordinates = null;
            } else {
              _tmpHotelCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCoordinates));
            }
            final String _tmpHotelCheckInTime;
            _tmpHotelCheckInTime = _cursor.getString(_cursorIndexOfHotelCheckInTime);
            final String _tmpHotelCheckOutTime;
            _tmpHotelCheckOutTime = _cursor.getString(_cursorIndexOfHotelCheckOutTime);
            final Integer _tmpHotelPopularity;
            if (_cursor.isNull(_cursorIndexOfHotelPopularity)) {
              _tmpHotelPopularity = null;
            } else {
              _tmpHotelPopularity = _cursor.getInt(_cursorIndexOfHotelPopularity);
            }
            final Integer _tmpHotelPopularity2;
            if (_cursor.isNull(_cursorIndexOfHotelPopularity2)) {
              _tmpHotelPopularity2 = null;
            } else {
              _tmpHotelPopularity2 = _cursor.getInt(_cursorIndexOfHotelPopularity2);
            }
            final Integer _tmpHotelRating;
            if (_cursor.isNull(_cursorIndexOfHotelRating)) {
              _tmpHotelRating = null;
            } else {
              _tmpHotelRating = _cursor.getInt(_cursorIndexOfHotelRating);
            }
            final Integer _tmpHotelStars;
            if (_cursor.isNull(_cursorIndexOfHotelStars)) {
              _tmpHotelStars = null;
            } else {
              _tmpHotelStars = _cursor.getInt(_cursorIndexOfHotelStars);
            }
            final Integer _tmpHotelYearOpened;
            if (_cursor.isNull(_cursorIndexOfHotelYearOpened)) {
              _tmpHotelYearOpened = null;
            } else {
              _tmpHotelYearOpened = _cursor.getInt(_cursorIndexOfHotelYearOpened);
            }
            final Integer _tmpHotelYearRenovated;
            if (_cursor.isNull(_cursorIndexOfHotelYearRenovated)) {
              _tmpHotelYearRenovated = null;
            } else {
              _tmpHotelYearRenovated = _cursor.getInt(_cursorIndexOfHotelYearRenovated);
            }
            final Integer _tmpHotelRoomCount;
            if (_cursor.isNull(_cursorIndexOfHotelRoomCount)) {
              _tmpHotelRoomCount = null;
            } else {
              _tmpHotelRoomCount = _cursor.getInt(_cursorIndexOfHotelRoomCount);
            }
            final Integer _tmpHotelReviewsCount;
            if (_cursor.isNull(_cursorIndexOfHotelReviewsCount)) {
              _tmpHotelReviewsCount = null;
            } else {
              _tmpHotelReviewsCount = _cursor.getInt(_cursorIndexOfHotelReviewsCount);
            }
            final Hotel.RentalsType _tmpHotelRentalsType;
            if (_cursor.isNull(_cursorIndexOfHotelRentalsType)) {
              _tmpHotelRentalsType = null;
            } else {
              // The stored integer is mapped back to a RentalsType enum only when present; a NULL
              // column stays null.
              _tmpHotelRentalsType = EntityTypeConverters.intToRentalsType(_cursor.getInt(_cursorIndexOfHotelRentalsType));
            }
            final TrustYou _tmpHotelTrustYou;
            // Unlike most converted columns, TrustYou text goes to its converter without an isNull
            // check, mirroring the write side, so stringToTrustYou decides what a NULL column
            // turns into.
            _tmpHotelTrustYou = EntityTypeConverters.stringToTrustYou(_cursor.getString(_cursorIndexOfHotelTrustYou));
            final List<District> _tmpHotelDistricts;
            if (_cursor.isNull(_cursorIndexOfHotelDistricts)) {
              _tmpHotelDistricts = null;
            } else {
              _tmpHotelDistricts = EntityTypeConverters.stringToDistrictList(_cursor.getString(_cursorIndexOfHotelDistricts));
            }
            final List<KnownGuests> _tmpHotelKnownGuests;
            // Known guests are read the same way, with the raw column text passed straight to the
            // converter.
            _tmpHotelKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_cursor.getString(_cursorIndexOfHotelKnownGuests));
            final List<AmenityShort> _tmpHotelAmenitiesShort;
            if (_cursor.isNull(_cursorIndexOfHotelAmenitiesShort)) {
              _tmpHotelAmenitiesShort = null;
            } else {
              _tmpHotelAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_cursor.getString(_cursorIndexOfHotelAmenitiesShort));
            }
            final Amenities _tmpHotelAmenitiesV2;
            if (_cursor.isNull(_cursorIndexOfHotelAmenitiesV2)) {
              _tmpHotelAmenitiesV2 = null;
            } else {
              _tmpHotelAmenitiesV2 = EntityTypeConverters.stringToAmenities(_cursor.getString(_cursorIndexOfHotelAmenitiesV2));
            }
            final List<Long> _tmpHotelPhotoIds;
            if (_cursor.isNull(_cursorIndexOfHotelPhotoIds)) {
              _tmpHotelPhotoIds = null;
            } else {
              _tmpHotelPhotoIds = EntityTypeConverters.stringToLongList(_cursor.getString(_cursorIndexOfHotelPhotoIds));
            }
            final HashMap<Integer, List<Long>> _tmpHotelPhotoIdsBy;
            if (_cursor.isNull(_cursorIndexOfHotelPhotoIdsBy)) {
              _tmpHotelPhotoIdsBy = null;
            } else {
              // The photo map is rebuilt as a HashMap from Integer keys to lists of Long, matching
              // photosMapToString on the write side.
              _tmpHotelPhotoIdsBy = EntityTypeConverters.stringToPhotoMap(_cursor.getString(_cursorIndexOfHotelPhotoIdsBy));
            }
            final PropertyType.Simple _tmpHotelPropertyType;
            if (_cursor.isNull(_cursorIndexOfHotelPropertyType)) {
              _tmpHotelPropertyType = null;
            } else {
              _tmpHotelPropertyType = EntityTypeConverters.intToPropertyType(_cursor.getInt(_cursorIndexOfHotelPropertyType));
            }
            final PropertyType.Extended _tmpHotelExtendedPropertyType;
            if (_cursor.isNull(_cursorIndexOfHotelExtendedPropertyType)) {
              _tmpHotelExtendedPropertyType = null;
            } else {
              // Extended property type is mapped separately from the simple property type, each
              // from its own integer column.
              _tmpHotelExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_cursor.getInt(_cursorIndexOfHotelExtendedPropertyType));
            }
            final Map<String, Integer> _tmpHotelScoring;
            if (_cursor.isNull(_cursorIndexOfHotelScoring)) {
              _tmpHotelScoring = null;
            } else {
              _tmpHotelScoring = EntityTypeConverters.stringToScoringMap(_cursor.getString(_cursorIndexOfHotelScoring));
            }
            final Integer _tmpHotelDistanceToCenter;
            if (_cursor.isNull(_cursorIndexOfHotelDistanceToCenter)) {
              _tmpHotelDistanceToCenter = null;
            } else {
              _tmpHotelDistanceToCenter = _cursor.getInt(_cursorIndexOfHotelDistanceToCenter);
            }
            final List<PoiEntity> _tmpHotelPois;
            if (_cursor.isNull(_cursorIndexOfHotelPois)) {
              _tmpHotelPois = null;
            } else {
              _tmpHotelPois = EntityTypeConverters.stringToPoisList(_cursor.getString(_cursorIndexOfHotelPois));
            }
            final Map<String, PoiEntity> _tmpHotelNearestPois;
            // The nearest-POI map text is passed to its converter with no NULL check, as it was
            // written.
            _tmpHotelNearestPois = EntityTypeConverters.stringToNearestPoisMap(_cursor.getString(_cursorIndexOfHotelNearestPois));
            final List<Badge> _tmpHotelBadges;
            if (_cursor.isNull(_cursorIndexOfHotelBadges)) {
              _tmpHotelBadges = null;
            } else {
              _tmpHotelBadges = EntityTypeConverters.stringToBadgeList(_cursor.getString(_cursorIndexOfHotelBadges));
            }
            final Integer _tmpHotelPriceGroup;
            if (_cursor.isNull(_cursorIndexOfHotelPriceGroup)) {
              _tmpHotelPriceGroup = null;
            } else {
              _tmpHotelPriceGroup = _cursor.getInt(_cursorIndexOfHotelPriceGroup);
            }
            final String _tmpHotelChain;
            _tmpHotelChain = _cursor.getString(_cursorIndexOfHotelChain);
            final HotelPoiScores _tmpHotelPoiScores;
            // POI scores follow the same no-check pattern as TrustYou, known guests and nearest
            // POIs.
            _tmpHotelPoiScores = EntityTypeConverters.stringToPoiScores(_cursor.getString(_cursorIndexOfHotelPoiScores));
            final Double _tmpHotelTrendingSpeed;
            if (_cursor.isNull(_cursorIndexOfHotelTrendingSpeed)) {
              _tmpHotelTrendingSpeed = null;
            } else {
              _tmpHotelTrendingSpeed = _cursor.getDouble(_cursorIndexOfHotelTrendingSpeed);
            }
            // From here to the embedded point of interest the hotel-city columns are read with the
            // same rules as the city columns earlier in the loop.
            final Integer _tmpHotelCityId;
            if (_cursor.isNull(_cursorIndexOfHotelCityId)) {
              _tmpHotelCityId = null;
            } else {
              _tmpHotelCityId = _cursor.getInt(_cursorIndexOfHotelCityId);
            }
            final String _tmpHotelCityCode;
            _tmpHotelCityCode = _cursor.getString(_cursorIndexOfHotelCityCode);
            final String _tmpHotelCityName;
            _tmpHotelCityName = _cursor.getString(_cursorIndexOfHotelCityName);
            final String _tmpHotelCityLatinName;
            _tmpHotelCityLatinName = _cursor.getString(_cursorIndexOfHotelCityLatinName);
            final String _tmpHotelCityFullName;
            _tmpHotelCityFullName = _cursor.getString(_cursorIndexOfHotelCityFullName);
            final List<String> _tmpHotelCityParentsNames;
            if (_cursor.isNull(_cursorIndexOfHotelCityParentNames)) {
              _tmpHotelCityParentsNames = null;
            } else {
              _tmpHotelCityParentsNames = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityParentNames));
            }
            final String _tmpHotelCityLatinFullName;
            _tmpHotelCityLatinFullName = _cursor.getString(_cursorIndexOfHotelCityLatinFullName);
            final Integer _tmpHotelCityCountryId;
            if (_cursor.isNull(_cursorIndexOfHotelCityCountryId)) {
              _tmpHotelCityCountryId = null;
            } else {
              _tmpHotelCityCountryId = _cursor.getInt(_cursorIndexOfHotelCityCountryId);
            }
            final String _tmpHotelCityCountryCode;
            _tmpHotelCityCountryCode = _cursor.getString(_cursorIndexOfHotelCityCountryCode);
            final String _tmpHotelCityCountryName;
            _tmpHotelCityCountryName = _cursor.getString(_cursorIndexOfHotelCityCountryName);
            final String _tmpHotelCityLatinCountryName;
            _tmpHotelCityLatinCountryName = _cursor.getString(_cursorIndexOfHotelCityLatinCountryName);
            final Coordinates _tmpHotelCityCenterCoordinates;
            if (_cursor.isNull(_cursorIndexOfHotelCityCenterCoordinates)) {
              _tmpHotelCityCenterCoordinates = null;
            } else {
              _tmpHotelCityCenterCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfHotelCityCenterCoordinates));
            }
            final List<String> _tmpHotelCityIatas;
            if (_cursor.isNull(_cursorIndexOfHotelCityIatas)) {
              _tmpHotelCityIatas = null;
            } else {
              _tmpHotelCityIatas = EntityTypeConverters.stringToStringList(_cursor.getString(_cursorIndexOfHotelCityIatas));
            }
            final List<Season> _tmpHotelCityClimatePart;
            if (_cursor.isNull(_cursorIndexOfHotelCitySeasons)) {
              _tmpHotelCityClimatePart = null;
            } else {
              _tmpHotelCityClimatePart = EntityTypeConverters.stringToSeasonList(_cursor.getString(_cursorIndexOfHotelCitySeasons));
            }
            final Integer _tmpHotelCityHotelsCount;
            if (_cursor.isNull(_cursorIndexOfHotelCityHotelsCount)) {
              _tmpHotelCityHotelsCount = null;
            } else {
              _tmpHotelCityHotelsCount = _cursor.getInt(_cursorIndexOfHotelCityHotelsCount);
            }
            final String _tmpHotelCityStateCode;
            _tmpHotelCityStateCode = _cursor.getString(_cursorIndexOfHotelCityStateCode);
            final PoiEntity _tmpPoi;
            // The embedded point of interest is rebuilt unless all five of its columns are NULL,
            // the state written for a null PoiEntity. If even one column, such as poi_name, holds
            // a value, a PoiEntity is built.
            if (! (_cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfPoiName) && _cursor.isNull(_cursorIndexOfPoiCategory) && _cursor.isNull(_cursorIndexOfPoiCoordinates) && _cursor.isNull(_cursorIndexOfPoiDistanceToHotel))) {
              final int _tmpPoiId;
              // The id is a primitive int here, which matches the write side, where a present
              // point of interest always stores a non-NULL poi_id.
              _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
              final String _tmpPoiName;
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
              final String _tmpPoiCategory;
              _tmpPoiCategory = _cursor.getString(_cursorIndexOfPoiCategory);
              final Coordinates _tmpPoiCoordinates;
              // Coordinates text goes to the converter without an isNull check, matching the write
              // side, which also passed coordinates unchecked.
              _tmpPoiCoordinates = EntityTypeConverters.stringToCoordinates(_cursor.getString(_cursorIndexOfPoiCoordinates));
              final Integer _tmpPoiDistanceToHotel;
              // Only the distance keeps a nullable Integer, so a NULL distance stays null inside
              // an otherwise present point of interest.
              if (_cursor.isNull(_cursorIndexOfPoiDistanceToHotel)) {
                _tmpPoiDistanceToHotel = null;
              } else {
                _tmpPoiDistanceToHotel = _cursor.getInt(_cursorIndexOfPoiDistanceToHotel);
              }
              // Arguments are passed in the order PoiEntity's constructor declares them: id, name,
              // category, coordinates, distance.
              _tmpPoi = new PoiEntity(_tmpPoiId, _tmpPoiName, _tmpPoiCategory, _tmpPoiCoordinates, _tmpPoiDistanceToHotel);
            }  else  {
              _tmpPoi = null;
            }
            // The entity is built from all 75 values by position, so the argument order must match
            // DestinationDataEntity's constructor exactly; a swap between two fields of the same
            // type, such as two Strings or two Integers, would still compile but put the data in
            // the wrong field.
            _item = new DestinationDataEntity(_tmpId, _tmpType, _tmpCreatedAt, _tmpMetaSearchRequired, _tmpCityId, _tmpCityCode, _tmpCityName, _tmpCityLatinName, _tmpCityFullName, _tmpCityParentsNames, _tmpCityLatinFullName, _tmpCityCountryId, _tmpCityCountryCode, _tmpCityCountryName, _tmpCityLatinCountryName, _tmpCityCenterCoordinates, _tmpCityIatas, _tmpCityClimatePart, _tmpCityHotelsCount, _tmpCityStateCode, _tmpHotelId, _tmpHotelName, _tmpHotelLatinName, _tmpHotelFullName, _tmpHotelLatinFullName, _tmpHotelMedianMinPrice, _tmpHotelDescription, _tmpHotelAddress, _tmpHotelCoordinates, _tmpHotelCheckInTime, _tmpHotelCheckOutTime, _tmpHotelPopularity, _tmpHotelPopularity2, _tmpHotelRating, _tmpHotelStars, _tmpHotelYearOpened, _tmpHotelYearRenovated, _tmpHotelRoomCount, _tmpHotelReviewsCount, _tmpHotelRentalsType, _tmpHotelTrustYou, _tmpHotelDistricts, _tmpHotelKnownGuests, _tmpHotelAmenitiesShort, _tmpHotelAmenitiesV2, _tmpHotelPhotoIds, _tmpHotelPhotoIdsBy, _tmpHotelPropertyType, _tmpHotelExtendedPropertyType, _tmpHotelScoring, _tmpHotelDistanceToCenter, _tmpHotelPois, _tmpHotelNearestPois, _tmpHotelBadges, _tmpHotelPriceGroup, _tmpHotelChain, _tmpHotelPoiScores, _tmpHotelTrendingSpeed, _tmpHotelCityId, _tmpHotelCityCode, _tmpHotelCityName, _tmpHotelCityLatinName, _tmpHotelCityFullName, _tmpHotelCityParentsNames, _tmpHotelCityLatinFullName, _tmpHotelCityCountryId, _tmpHotelCityCountryCode, _tmpHotelCityCountryName, _tmpHotelCityLatinCountryName, _tmpHotelCityCenterCoordinates, _tmpHotelCityIatas, _tmpHotelCityClimatePart, _tmpHotelCityHotelsCount, _tmpHotelCityStateCode, _tmpPoi);
            // Appending in cursor order keeps the newest entry at index 0.
            _result.add(_item);
          }
          // Returns a new list on each run; every emission of the Flowable is a separate list
          // instance.
          return _result;
        } finally {
          // Closing here frees the cursor after every run, including runs that throw while
          // converting a column.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage collected, because
      // every re-run of the query after a table change needs the same statement; releasing it
      // earlier would hand it back to the pool while still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
