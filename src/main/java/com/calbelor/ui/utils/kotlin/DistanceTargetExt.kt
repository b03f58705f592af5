/*
 * Turns a DistanceTarget into display text and drawable ids by switching on its concrete subtype:
 * one SingleLocation kind or a MultipleLocations category. Each text function has a Resources
 * overload that wraps the resources in a ResourcesStringProvider and delegates to the
 * StringProvider version. The icon functions first reduce the target to a category string, then
 * let PoiUtils pick the drawable for that category and location id.
 */
package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.calbelor.api.model.Hotel
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.ui.R
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider

fun DistanceTarget.title(resources: Resources): String {
    return title(strings = ResourcesStringProvider(resources))
}

/**
 * CityCenter appends the location name in parentheses only when it is non-null. A locationName of
 * "Paris" yields the city-center string followed by " (Paris)", while null yields the plain
 * string. SearchPoint falls back to a generic string when its name is null.
 */
fun DistanceTarget.title(strings: StringProvider): String =
    when(this) {
        is SingleLocation.MapPoint -> strings.getString(R.string.hl_search_type_name_location)
        is SingleLocation.Airport -> locationName
        is SingleLocation.UserLocation -> strings.getString(R.string.hl_my_location)
        is SingleLocation.CityCenter -> "${strings.getString(R.string.hl_city_center)}${locationName?.let { " ($locationName)" } ?: ""}"
        is SingleLocation.Hotel -> hotel.name
        is SingleLocation.Poi -> poi.title
        is SingleLocation.SearchPoint -> locationName ?: strings.getString(R.string.hl_search_point_distance_target)
        is MultipleLocations -> {
            // Only these three categories get localized text; any other category is shown as its
            // raw value.
            when(category) {
                "beach" -> strings.getString(R.string.hl_all_beaches)
                "metro_station" -> strings.getString(R.string.hl_metro_stations)
                "ski_lift" -> strings.getString(R.string.hl_all_ski_lifts)
                else -> category
            }
        }
    }

fun DistanceTarget.cardTitle(resources: Resources): String {
    return cardTitle(strings = ResourcesStringProvider(resources))
}

/**
 * The map, user and city-center kinds read as hotels near that place, while airports, POIs and
 * hotels get the distance-to prefix followed by their name.
 */
fun DistanceTarget.cardTitle(strings: StringProvider): String =
    when(this) {
        is SingleLocation.MapPoint -> strings.getString(R.string.hl_search_hotels_near_location)
        is SingleLocation.UserLocation -> strings.getString(R.string.hl_search_hotels_near_your_location)
        is SingleLocation.CityCenter -> strings.getString(R.string.hl_search_hotels_near_city_center)
        is SingleLocation.Airport -> "${strings.getString(R.string.hl_distance_to)} $locationName"
        is SingleLocation.Poi -> "${strings.getString(R.string.hl_distance_to)} ${poi.title}"
        is SingleLocation.Hotel -> "${strings.getString(R.string.hl_distance_to)} ${hotel.name}"
        is SingleLocation.SearchPoint -> strings.getString(R.string.hl_search_hotels_near_location_search)
        is MultipleLocations -> {
            // Categories other than beach and ski lift, metro stations included, reuse the short
            // title text.
            when(category) {
                "beach" -> strings.getString(R.string.hl_search_hotels_near_any_beach)
                "ski_lift" -> strings.getString(R.string.hl_search_hotels_near_any_ski_lifts)
                else -> title(strings)
            }
        }
        else -> title(strings)
    }

/**
 * Unlike badgeIcon, a MapPoint gets an empty category here. MultipleLocations passes only beach,
 * ski_lift and metro_station through and maps any other category to an empty string.
 */
@DrawableRes fun DistanceTarget.icon(locationId: Int): Int {
    val category = when(this) {
        is SingleLocation.MapPoint -> ""
        is SingleLocation.SearchPoint -> "search_location"
        is SingleLocation.Airport -> "airport"
        is SingleLocation.UserLocation -> "my_location"
        is SingleLocation.CityCenter -> "city_center"
        is SingleLocation.Hotel -> "hotel"
        is SingleLocation.Poi -> poi.category
        is MultipleLocations -> {
            when(category) {
                "beach" -> "beach"
                "ski_lift" -> "ski_lift"
                "metro_station" -> "metro_station"
                else -> ""
            }
        }
    }
    return PoiUtils.badgePoiInfoDrawableId(category, locationId)
}

@DrawableRes fun DistanceTarget.badgeIcon(locationId: Int): Int {
    // MapPoint shares the search_location category with SearchPoint, and a MultipleLocations
    // category is passed through unchanged.
    val category = when(this) {
        is SingleLocation.MapPoint,
        is SingleLocation.SearchPoint -> "search_location"
        is SingleLocation.Airport -> "airport"
        is SingleLocation.UserLocation -> "my_location"
        is SingleLocation.CityCenter -> "city_center"
        is SingleLocation.Hotel -> "hotel"
        is SingleLocation.Poi -> poi.category
        is MultipleLocations -> category
    }
    return PoiUtils.badgePoiDrawableId(category, locationId)
}

fun DistanceTarget.badgeTitle(resources: Resources, hotel: Hotel): String {
    return badgeTitle(strings = ResourcesStringProvider(resources), hotel = hotel)
}

/**
 * Same as title except for MultipleLocations, which shows the title of the first element stored
 * under this category in the hotel's nearestPoisByCategory, or an empty string when either is
 * absent.
 */
fun DistanceTarget.badgeTitle(strings: StringProvider, hotel: Hotel): String =
    when(this) {
        is SingleLocation.MapPoint -> strings.getString(R.string.hl_search_type_name_location)
        is SingleLocation.Airport -> locationName
        is SingleLocation.UserLocation -> strings.getString(R.string.hl_my_location)
        is SingleLocation.CityCenter -> "${strings.getString(R.string.hl_city_center)}${locationName?.let { " ($locationName)" } ?: ""}"
        is SingleLocation.Hotel -> this.hotel.name
        is SingleLocation.Poi -> poi.title
        is SingleLocation.SearchPoint -> locationName ?: strings.getString(R.string.hl_search_point_distance_target)
        is MultipleLocations -> hotel.nearestPoisByCategory[category]?.first?.title ?: ""
    }
