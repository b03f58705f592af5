/*
 * Holds two lists of the same Amenity shape, name and slug, split between hotel amenities and
 * staff languages.
 */
package com.calbelor.api.model

/**
 * The hotel's amenities, stored as JSON on a favorite hotel: those of the hotel and the languages
 * its staff speak.
 */
data class Amenities(
    val hotelAmenities: List<Amenity>,
    val languageAmenities: List<Amenity>
) {

    data class Amenity(
        val name: String,
        val slug: String
    )
}
