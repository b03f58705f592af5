/*
 * Maps place categories, given as strings, to drawable and string resources, and picks places out
 * of a hotel's nearest places. Only the map icon varies: city_center and search_location (when
 * showSearchPoint is true) have their own drawables, and every other category falls back to the
 * plain point. The badge, list, distance and score icons are one fixed drawable each, whatever the
 * arguments. filterNearestPois keeps the hotel map's order and skips categories the hotel lacks,
 * so asking for airport and beach from a hotel with only a beach yields one pair. poiUniqueKey
 * joins its parts with underscores: airport at 55.75, 37.61 gives airport_55.75_37.61.
 */
package com.calbelor.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.core.R

/**
 * The map icons of points of interest, by category.
 */
object PoiUtils {

    /**
     * [cityId] is taken for the categories whose icon differs by city; none does yet. Without
     * [showSearchPoint] the searched point gets the plain point icon.
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun mapPoiDrawableId(category: String, cityId: Int? = null, showSearchPoint: Boolean = true): Int =
        when (category) {
            "city_center" -> R.drawable.hl_ic_map_poi_city_center
            "search_location" -> if (showSearchPoint) R.drawable.hl_ic_map_poi_search_point else R.drawable.hl_ic_map_poi
            else -> R.drawable.hl_ic_map_poi
        }

    /**
     * The small icon of a distance target's category, as the hotel cards show it; [cityId] as in
     * [mapPoiDrawableId].
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun badgePoiDrawableId(category: String, cityId: Int? = null): Int = R.drawable.hl_ic_poi_badge

    /**
     * The icon of a distance target's category in the target lists.
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun badgePoiInfoDrawableId(category: String, cityId: Int? = null): Int = R.drawable.hl_ic_poi_info

    /**
     * The icon of a place in the hotel's distance list; [cityId] as in [mapPoiDrawableId].
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun distancesPoiDrawableId(category: String, cityId: Int? = null): Int = R.drawable.hl_ic_poi_info

    /**
     * The icon of a place taken from a hotel's POI score of kind [scoreId].
     */
    @Suppress("UNUSED_PARAMETER")
    @DrawableRes
    fun hotelPoiDrawableId(scoreId: String): Int = R.drawable.hl_ic_poi_info

    /**
     * The hotel's nearest place of each of [categories] that it has one of, with its distance in metres.
     */
    fun filterNearestPois(hotel: Hotel, categories: Set<String>): List<Pair<Poi, Int>> =
        hotel.nearestPoisByCategory.filterKeys { it in categories }.values.toList()

    /**
     * The hotel's nearest place of each of [categories] that it has one of.
     */
    fun filterPois(hotel: Hotel, categories: Set<String>): List<Poi> =
        filterNearestPois(hotel, categories).map { it.first }

    /**
     * One key per place: its category (or POI score) and its coordinates.
     */
    fun poiUniqueKey(category: String, coordinates: Coordinates): String =
        "${category}_${coordinates.latitude}_${coordinates.longitude}"

    /**
     * Any category outside the seven listed, search_location among them, gets the generic other
     * name, so a new category shows as other until a case is added here.
     */
    @StringRes
    fun categoryName(category: String): Int =
        when (category) {
            "airport" -> R.string.hl_poi_category_airport
            "metro_station" -> R.string.hl_poi_category_metro_station
            "train_station" -> R.string.hl_poi_category_train_station
            "stadium" -> R.string.hl_poi_category_stadium
            "beach" -> R.string.hl_poi_category_beach
            "ski_lift" -> R.string.hl_poi_category_ski_lift
            "city_center" -> R.string.hl_poi_city_center
            else -> R.string.hl_poi_category_other
        }
}
