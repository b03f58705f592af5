/*
 * Maps hotel model values to display strings or string resource IDs, and pulls season
 * point-of-interest categories out of a city's climate data. The four PropertyType.Simple helpers
 * turn a property kind into a localized title for a screen section. The two upsaleTitle helpers
 * return resource IDs instead of text and throw IllegalArgumentException for combinations that
 * have no label.
 */
package com.calbelor.ui.screen.hotel

import android.content.res.Resources
import androidx.annotation.StringRes
import com.calbelor.api.model.City
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal.BedType
import com.calbelor.api.model.Proposal.MealType
import com.calbelor.api.model.Season
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Unlike the three helpers below, this one resolves its text through StringProvider rather than
 * Android Resources.
 */
fun PropertyType.Simple.toGalleryTitle(stringProvider: StringProvider): String {
    // The when has no else branch, so a new PropertyType.Simple value will not compile until every
    // helper in this file maps it.
    val id = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_photos_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_photos_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_photos_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_photos_property
    }

    return stringProvider.getString(id)
}

fun PropertyType.Simple.toPreviewPhotoPlaceholderTitle(resources: Resources): String {
    val id = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_preview_photos_placeholder_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_preview_photos_placeholder_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_preview_photos_placeholder_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_preview_photos_placeholder_property
    }

    return resources.getString(id)
}

fun PropertyType.Simple.toAmenitiesTitle(resources: Resources): String {
    val id = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_amenities_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_amenities_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_amenities_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_amenities_property
    }

    return resources.getString(id)
}

fun PropertyType.Simple.toDetailsTitle(resources: Resources): String {
    val id = when (this) {
        PropertyType.Simple.HOTEL -> R.string.hl_about_hotel
        PropertyType.Simple.MOTEL -> R.string.hl_about_motel
        PropertyType.Simple.HOSTEL -> R.string.hl_about_hostel
        PropertyType.Simple.PROPERTY -> R.string.hl_about_property
    }

    return resources.getString(id)
}

/**
 * The refundable flag selects the combined label, so HALF_BOARD with refundable = true gives
 * hl_upsale_half_board_and_refundable, and with false gives hl_upsale_half_board.
 */
@StringRes
fun MealType.upsaleTitle(refundable: Boolean): Int {
    return when (this) {
        MealType.BREAKFAST -> {
            if (refundable) R.string.hl_upsale_breakfast_and_refundable
            else R.string.hl_upsale_breakfast
        }
        MealType.HALF_BOARD -> {
            if (refundable) R.string.hl_upsale_half_board_and_refundable
            else R.string.hl_upsale_half_board
        }
        MealType.FULL_BOARD -> {
            if (refundable) R.string.hl_upsale_full_board_and_refundable
            else R.string.hl_upsale_full_board
        }
        MealType.ALL_INCLUSIVE -> {
            if (refundable) R.string.hl_upsale_all_inclusive_and_refundable
            else R.string.hl_upsale_all_inclusive
        }
        MealType.ULTRA_ALL_INCLUSIVE -> {
            if (refundable) R.string.hl_upsale_ultra_all_inclusive_and_refundable
            else R.string.hl_upsale_ultra_all_inclusive
        }
        // NONE is only valid when refundability is the whole upsale. NONE with refundable = false
        // has no label and throws.
        MealType.NONE -> {
            if (!refundable) throw IllegalArgumentException("Unrecognized upsale: $this")
            else R.string.hl_upsale_refundable
        }
    }
}

/**
 * Only DOUBLE, TWIN and DOUBLE_AND_TWIN have labels, and any other bed type throws, so callers
 * must filter before calling.
 */
@StringRes
fun BedType.upsaleTitle(): Int {
    return when (this) {
        BedType.DOUBLE -> R.string.hl_upsale_bed_type_double
        BedType.TWIN -> R.string.hl_upsale_bed_type_twin
        BedType.DOUBLE_AND_TWIN -> R.string.hl_upsale_bed_type_double_and_twin
        else -> throw IllegalArgumentException("Unsupported upsale bed type: $this")
    }
}

/**
 * Keeps climatePart entries whose category is supported and maps each one through SEASON_TO_POIS.
 * Categories with no mapping become "" and are then dropped, together with any mapping that is
 * itself empty. Output order follows climatePart, duplicates are kept, and an empty climatePart
 * gives an empty list.
 */
fun City.collectSeasonPoiCategories(): List<String> {
    return climatePart.asSequence()
            .filter { it.category in Season.Category.SUPPORTED_CATEGORIES }
            .map { Season.Category.SEASON_TO_POIS[it.category] ?: "" }
            .filter { it.isNotEmpty() }
            .toList()
}
