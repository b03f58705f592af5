/*
 * An immutable place built only through Builder, whose internal fields the private constructor
 * copies once. Equality, hashing and isEmpty look at code and type alone, so two items that differ
 * only in name or weight count as one in sets and maps. toDatabasePlaceData flattens the item into
 * a row.
 */
package ru.cyvatix.api.places.entity

import ru.cyvatix.db.objects.DatabasePlaceData

/**
 * An airport, city or country as the place picker and the search form show it. Two items are
 * equal when code and type are.
 */
class PlaceAutocompleteItem private constructor(builder: Builder) : AutocompleteItem() {

    /** "airport", "city" or "country". */
    val type: String? = builder.type
    val code: String? = builder.code
    val name: String? = builder.name
    val cityName: String? = builder.cityName
    val cityCode: String? = builder.cityCode
    val countryName: String? = builder.countryName
    val countryCode: String? = builder.countryCode
    val stateCode: String? = builder.stateCode
    val mainAirportName: String? = builder.mainAirportName
    /**
     * Never null, because the builder starts it as an empty list.
     */
    val indexStrings: List<String> = builder.indexStrings
    /**
     * Null when unknown; the database row then gets 0.0 for both longitude and latitude.
     */
    val coordinates: Coordinates? = builder.coordinates
    val weight: Int = builder.weight
    val searchable: Boolean = builder.searchable

    /**
     * The placeholder of an unset place has no code.
     */
    fun isEmpty(): Boolean = code == null

    /**
     * The arguments are positional, so their order must follow the DatabasePlaceData constructor,
     * where longitude comes before latitude. Index strings are joined with commas, so a and b give
     * a,b.
     */
    fun toDatabasePlaceData(): DatabasePlaceData = DatabasePlaceData(
        searchable,
        countryCode,
        countryName,
        coordinates?.longitude ?: 0.0,
        coordinates?.latitude ?: 0.0,
        indexStrings.joinToString(","),
        cityCode,
        cityName,
        stateCode,
        name,
        code,
        type,
        mainAirportName,
        weight
    )

    /**
     * Two items with null code and type, such as two emptyData results, are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is PlaceAutocompleteItem && other.code == code && other.type == type

    /**
     * Uses the same two fields as equals, with 0 for a null, so equal items hash alike.
     */
    override fun hashCode(): Int = (code?.hashCode() ?: 0) * 31 + (type?.hashCode() ?: 0)

    /**
     * Every setter returns the builder for chaining. Fields that are never set keep the defaults
     * below.
     */
    class Builder {
        internal var type: String? = null
        internal var code: String? = null
        internal var name: String? = null
        internal var cityName: String? = null
        internal var cityCode: String? = null
        internal var countryName: String? = null
        internal var countryCode: String? = null
        internal var stateCode: String? = null
        internal var mainAirportName: String? = null
        internal var indexStrings: List<String> = emptyList()
        internal var coordinates: Coordinates? = null
        internal var weight: Int = 0
        internal var searchable: Boolean = false

        fun type(type: String?) = apply { this.type = type }
        fun code(code: String?) = apply { this.code = code }
        fun name(name: String?) = apply { this.name = name }
        fun cityName(cityName: String?) = apply { this.cityName = cityName }
        fun cityCode(cityCode: String?) = apply { this.cityCode = cityCode }
        fun countryName(countryName: String?) = apply { this.countryName = countryName }
        fun countryCode(countryCode: String?) = apply { this.countryCode = countryCode }
        fun stateCode(stateCode: String?) = apply { this.stateCode = stateCode }
        fun mainAirportName(mainAirportName: String?) = apply { this.mainAirportName = mainAirportName }
        fun indexStrings(indexStrings: List<String>) = apply { this.indexStrings = indexStrings }
        fun coordinates(coordinates: Coordinates?) = apply { this.coordinates = coordinates }
        fun weight(weight: Int) = apply { this.weight = weight }
        fun searchable(searchable: Boolean) = apply { this.searchable = searchable }
        fun build() = PlaceAutocompleteItem(this)
    }

    companion object {
        @JvmStatic
        fun emptyData(): PlaceAutocompleteItem = Builder().build()
    }
}
