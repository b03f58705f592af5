/*
 * Maps an amenity's slug to an icon and builds a bound AmenityItemView for it. The icon table is a
 * fixed map from slug to drawable. Slugs missing from it fall back to a default icon, and some
 * slugs share one drawable.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.view.ViewGroup
import com.calbelor.api.model.Amenities
import com.calbelor.core.R

object AmenityViewFactory {

    /**
     * Keys are matched exactly, so a slug differing in case or punctuation gets the default icon.
     * The bar and mini_bar slugs share the bar icon, and both wi-fi slugs share the wifi icon.
     */
    private val icons = mapOf(
        "parking" to R.drawable.hl_ic_amenity_parking,
        "24_hours_front_desk_service" to R.drawable.hl_ic_amenity_24hours,
        "low_mobility_guests_welcome" to R.drawable.hl_ic_amenity_low_mobility,
        "restaurant_cafe" to R.drawable.hl_ic_amenity_restaurant,
        "bar" to R.drawable.hl_ic_amenity_bar,
        "business_centre" to R.drawable.hl_ic_amenity_business_center,
        "laundry_service" to R.drawable.hl_ic_amenity_laundry,
        "concierge_service" to R.drawable.hl_ic_amenity_concierge,
        "wi-fi_in_public_areas" to R.drawable.hl_ic_amenity_wifi,
        "gym" to R.drawable.hl_ic_amenity_gym,
        "spa" to R.drawable.hl_ic_amenity_spa,
        "pets_allowed" to R.drawable.hl_ic_amenity_pets,
        "swimming_pool" to R.drawable.hl_ic_amenity_pool,
        "private_beach" to R.drawable.hl_ic_amenity_private_beach,
        "lgbt_friendly" to R.drawable.hl_ic_amenity_lgbt,
        "animation" to R.drawable.hl_ic_amenity_animation,
        "babysitting" to R.drawable.hl_ic_amenity_babysitting,
        "medical_service" to R.drawable.hl_ic_amenity_medical_service,
        "children_care_activities" to R.drawable.hl_ic_amenity_children_activities,
        "bathtub" to R.drawable.hl_ic_amenity_bathroom,
        "shower" to R.drawable.hl_ic_amenity_shower,
        "tv" to R.drawable.hl_ic_amenity_tv,
        "air_conditioning" to R.drawable.hl_ic_amenity_air_conditioning,
        "safe_box" to R.drawable.hl_ic_amenity_safe,
        "mini_bar" to R.drawable.hl_ic_amenity_bar,
        "hairdryer" to R.drawable.hl_ic_amenity_hairdryer,
        "coffee_tea" to R.drawable.hl_ic_amenity_tea,
        "bathrobes" to R.drawable.hl_ic_amenity_bathrobes,
        "daily_housekeeping" to R.drawable.hl_ic_amenity_daily_housekeeping,
        "connecting_rooms" to R.drawable.hl_ic_amenity_connecting_rooms,
        "smoking_room" to R.drawable.hl_ic_amenity_smoking,
        "wi-fi_in_rooms" to R.drawable.hl_ic_amenity_wifi,
        "adults_only" to R.drawable.hl_ic_amenity_adults_only
    )

    /**
     * The item is inflated against parent for its layout params but not attached, so the caller
     * adds it. For example, slug spa gets the spa icon, while a slug such as sauna, absent from
     * the map, gets the default one. The shown text is the amenity's name, not its slug.
     */
    fun createView(parent: ViewGroup, amenity: Amenities.Amenity): AmenityItemView {
        return AmenityItemView.create(parent).also {
            val iconRes = icons[amenity.slug] ?: R.drawable.hl_ic_amenity_default
            it.bindTo(iconRes, amenity.name)
        }
    }
}
