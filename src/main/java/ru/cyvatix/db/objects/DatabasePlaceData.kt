/*
 * ORMLite table row for a place: codes, names, city, country, state, coordinates, search index
 * text and weight, plus a conversion to PlaceAutocompleteItem. Setters are private, so values come
 * either from ORMLite through the no-arg constructor or from the full constructor. Companion
 * constants give several column names so queries can refer to the same names. The index strings
 * are stored as one comma-separated text column and split back into a list when converted.
 */
package ru.cyvatix.db.objects

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Arrays

import ru.cyvatix.api.places.entity.Coordinates
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem

@DatabaseTable
@Suppress("unused")
class DatabasePlaceData {

    /**
     * The database assigns this id on insert; nothing in this class reads it.
     */
    @DatabaseField(generatedId = true)
    private var id: Int = 0

    @DatabaseField(columnName = SEARCHABLE_FIELD_NAME)
    var searchable: Boolean = false
        private set

    @DatabaseField(columnName = COUNTRY_CODE_FIELD_NAME)
    var countryCode: String? = null
        private set

    @DatabaseField(columnName = "country_name")
    var countryName: String? = null
        private set

    @DatabaseField
    var longitude: Double = 0.toDouble()
        private set

    @DatabaseField
    var latitude: Double = 0.toDouble()
        private set

    @DatabaseField(columnName = INDEX_STRINGS_FIELD_NAME)
    var indexStrings: String? = null
        private set

    @DatabaseField(columnName = CITY_CODE_FIELD_NAME)
    var cityCode: String? = null
        private set

    @DatabaseField(columnName = "city_name")
    var cityName: String? = null
        private set

    @DatabaseField(columnName = "state_code")
    var stateCode: String? = null
        private set

    @DatabaseField
    var name: String? = null
        private set

    @DatabaseField(columnName = PLACE_CODE_FIELD_NAME)
    var code: String? = null
        private set

    @DatabaseField(columnName = PLACE_TYPE_FIELD_NAME)
    var type: String? = null
        private set

    @DatabaseField(columnName = MAIN_AIRPORT_NAME)
    var mainAirportName: String? = null
        private set

    @DatabaseField
    var weight: Int = 0
        private set

    /**
     * ORMLite needs a no-argument constructor to create rows before it fills the fields from a
     * query.
     */
    constructor()

    constructor(
        searchable: Boolean,
        countryCode: String?,
        countryName: String?,
        longitude: Double,
        latitude: Double,
        indexStrings: String?,
        cityCode: String?,
        cityName: String?,
        stateCode: String?,
        name: String?,
        code: String?,
        type: String?,
        mainAirportName: String?,
        weight: Int
    ) {
        this.searchable = searchable
        this.countryCode = countryCode
        this.countryName = countryName
        this.longitude = longitude
        this.latitude = latitude
        this.indexStrings = indexStrings
        this.cityCode = cityCode
        this.cityName = cityName
        this.stateCode = stateCode
        this.name = name
        this.code = code
        this.type = type
        this.mainAirportName = mainAirportName
        this.weight = weight
    }

    /**
     * Fields are copied one to one, except that the index text becomes a list through
     * indexStringsToIndexStringArray and latitude and longitude become a Coordinates pair, with
     * latitude first.
     */
    fun toAutocompletePlacesData(): PlaceAutocompleteItem {
        return PlaceAutocompleteItem.Builder()
                .type(type)
                .code(code)
                .name(name)
                .cityName(cityName)
                .cityCode(cityCode)
                .indexStrings(indexStringsToIndexStringArray())
                .coordinates(Coordinates(latitude, longitude))
                .countryName(countryName)
                .weight(weight)
                .stateCode(stateCode)
                .countryCode(countryCode)
                .mainAirportName(mainAirportName)
                .build()
    }

    fun indexStringsToIndexStringArray(): List<String> {
        // A null column gives an empty list. Only trailing empty pieces are dropped: "A,B," splits
        // into "A", "B" and "", which becomes [A, B], while "A,,B" keeps its empty middle entry.
        return if (indexStrings == null) ArrayList() else Arrays.asList(*indexStrings!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }

    companion object {

        /**
         * These constants are the column names used in the field annotations above.
         */
        const val PLACE_CODE_FIELD_NAME = "code"
        const val PLACE_TYPE_FIELD_NAME = "type"
        const val CITY_CODE_FIELD_NAME = "city_code"
        const val COUNTRY_CODE_FIELD_NAME = "country_code"
        const val SEARCHABLE_FIELD_NAME = "searchable"
        const val INDEX_STRINGS_FIELD_NAME = "index_strings"
        const val MAIN_AIRPORT_NAME = "main_airport_name"
    }
}
