/*
 * Converts Room entity fields to and from values SQLite can store, using three encodings. Enums
 * become their ordinal Int. Coordinates and lists of numbers or strings become delimited text.
 * Nested model objects, and maps and lists of them, become Gson JSON, which is read back through a
 * reified type token so generic element types are kept. Each reader parses only its own writer's
 * format, and the nullable pairs pass null straight through in both directions.
 */
package com.calbelor.core.db.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Season
import com.calbelor.api.model.TrustYou
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationType
import java.lang.reflect.Type

@Suppress("TooManyFunctions")
internal object EntityTypeConverters {

    /**
     * Separates the numbers in a list and the two halves of a coordinate pair.
     */
    const val DELIMITER = ","
    /**
     * Separates items in string lists, since the strings themselves may contain commas. A stored
     * string containing this marker would split into extra items when read back.
     */
    const val DELIMITER_STRONG = "^_^"
    /**
     * One Gson instance is shared by every JSON converter below.
     */
    @JvmField
    val gson = Gson()

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun coordinatesToString(coordinates: Coordinates): String {
        // For example, Coordinates(52.5, 13.4) becomes "52.5,13.4". Double formatting uses a dot,
        // so the comma stays unambiguous.
        return "${coordinates.latitude}$DELIMITER${coordinates.longitude}"
    }

    @JvmStatic
    @TypeConverter
    fun stringToCoordinates(value: String): Coordinates {
        // Needs at least two parts. A value without a comma throws IndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException.
        val params = value.split(DELIMITER)
        val latitude = params[0].toDouble()
        val longitude = params[1].toDouble()
        return Coordinates(latitude, longitude)
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun intListToString(list: List<Int>): String {
        return list.joinToString(DELIMITER)
    }

    @JvmStatic
    @TypeConverter
    fun stringToIntList(value: String): List<Int> {
        return when {
            // An empty list is written as "", and splitting "" yields [""], whose toInt would
            // throw. For example, [3, 7] round-trips through "3,7".
            value.isEmpty() -> emptyList()
            else -> value.split(DELIMITER)
                .map { photoId -> photoId.toInt() }
        }
    }

    @JvmStatic
    @TypeConverter
    fun propertyTypeToInt(type: PropertyType.Simple): Int {
        // Stored values depend on the enum's declaration order. Reordering or inserting constants
        // changes the meaning of rows already saved.
        return type.ordinal
    }

    @JvmStatic
    @TypeConverter
    fun intToPropertyType(value: Int): PropertyType.Simple {
        // An ordinal beyond the current constants throws ArrayIndexOutOfBoundsException.
        return PropertyType.Simple.values()[value]
    }

    @JvmStatic
    @TypeConverter
    fun extendedPropertyTypeToInt(type: PropertyType.Extended): Int {
        return type.ordinal
    }

    @JvmStatic
    @TypeConverter
    fun intToExtendedPropertyType(value: Int): PropertyType.Extended {
        return PropertyType.Extended.values()[value]
    }

    @JvmStatic
    @TypeConverter
    fun rentalsTypeToInt(type: Hotel.RentalsType): Int {
        return type.ordinal
    }

    @JvmStatic
    @TypeConverter
    fun intToRentalsType(value: Int): Hotel.RentalsType {
        return Hotel.RentalsType.values()[value]
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun photosMapToString(map: HashMap<Int, List<Long>>): String {
        // JSON object keys are strings, so {1: [10, 20]} is stored as {"1":[10,20]}.
        return gson.toJson(map)
    }

    @JvmStatic
    @TypeConverter
    fun stringToPhotoMap(value: String): HashMap<Int, List<Long>> {
        // The full HashMap<Int, List<Long>> type comes from the return type through the reified
        // helper, which lets Gson turn the string keys back into Int.
        return gson.fromJson(value)
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun scoringMapToString(map: Map<String, Int>): String {
        return gson.toJson(map)
    }

    @JvmStatic
    @TypeConverter
    fun stringToScoringMap(value: String): Map<String, Int> {
        return gson.fromJson(value)
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun longListToString(list: List<Long>): String {
        return list.joinToString(DELIMITER)
    }

    @JvmStatic
    @TypeConverter
    fun stringToLongList(value: String): List<Long> {
        return when {
            // Same empty-string guard as the Int list, for the same reason.
            value.isEmpty() -> emptyList()
            else -> value.split(DELIMITER).map { photoId -> photoId.toLong() }
        }
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun stringListToString(list: List<String>): String {
        // For example, ["a,b", "c"] becomes "a,b^_^c" and keeps two items.
        return list.joinToString(DELIMITER_STRONG)
    }

    @JvmStatic
    @TypeConverter
    fun stringToStringList(value: String): List<String> {
        // An empty list is written as "", and split on an empty string yields [""], so like the
        // number lists an empty value maps back to an empty list.
        return when {
            value.isEmpty() -> emptyList()
            else -> value.split(DELIMITER_STRONG)
        }
    }

    @JvmStatic
    @TypeConverter
    fun seasonListToString(list: List<Season>): String {
        // Seasons are stored as a JSON array; the reader relies on the element type captured by
        // the type token.
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToSeasonList(value: String): List<Season> {
        return gson.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun poisListToString(list: List<PoiEntity>): String {
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToPoisList(value: String): List<PoiEntity> {
        return gson.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun nearestPoisMapToString(map: Map<String, PoiEntity>?): String? {
        // A null map is stored as SQL NULL rather than the JSON text "null".
        return map?.let { gson.toJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun stringToNearestPoisMap(value: String?): Map<String, PoiEntity>? {
        return value?.let { gson.fromJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun districtListToString(list: List<District>): String {
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToDistrictList(value: String): List<District> {
        return gson.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun amenitiesShortListToString(list: List<AmenityShort>): String {
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToAmenitiesShortList(value: String): List<AmenityShort> {
        return gson.fromJson(value)
    }

    @Suppress("RhinoSl")
    @JvmStatic
    @TypeConverter
    fun amenitiesToString(list: Amenities): String {
        // The whole Amenities object is stored as a single JSON document.
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToAmenities(value: String): Amenities {
        return gson.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun knownGuestsListToString(list: List<KnownGuests>?): String? {
        // Null stays null, so an absent list and an empty list "[]" remain distinct.
        return list?.let { gson.toJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun stringToKnownGuestsList(value: String?): List<KnownGuests>? {
        return value?.let { gson.fromJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun badgeListToString(list: List<Badge>): String {
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun stringToBadgeList(value: String): List<Badge> {
        return gson.fromJson(value)
    }

    @JvmStatic
    @TypeConverter
    fun destinationTypeToInt(type: DestinationType): Int {
        return type.ordinal
    }

    @JvmStatic
    @TypeConverter
    fun intToDestinationType(value: Int): DestinationType {
        // Same ordinal rule as the property types: the constant order must not change once rows
        // exist.
        return DestinationType.values()[value]
    }

    @JvmStatic
    @TypeConverter
    fun trustYouToString(data: TrustYou?): String? {
        // Null is kept as NULL; only present data is serialized.
        return data?.let { gson.toJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun stringToTrustYou(value: String?): TrustYou? {
        return value?.let { gson.fromJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun poiScoresToString(scores: HotelPoiScores?): String? {
        return scores?.let { gson.toJson(it) }
    }

    @JvmStatic
    @TypeConverter
    fun stringToPoiScores(value: String?): HotelPoiScores? {
        return value?.let { gson.fromJson(it) }
    }

    /**
     * T is inferred from each caller's declared return type. The one-argument call can only
     * resolve to this extension, not to a Gson member.
     */
    private inline fun <reified T> Gson.fromJson(json: String): T {
        return fromJson(json, typeToken<T>())
    }

    private inline fun <reified T> typeToken(): Type {
        // The anonymous subclass records T in its generic superclass, which is where TypeToken
        // reads the full type, such as List<Season> rather than a raw List.
        return object : TypeToken<T>() {}.type
    }
}
