/*
 * Maps each listed extended property type to its localized display name, once through a
 * StringProvider and once through Android Resources. Both overloads hold the same table, so a new
 * type or a changed string must be added to each.
 */
package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Any Extended value outside the fourteen listed cases throws IllegalArgumentException naming that
 * value. Callers must pass only types listed here or catch the exception.
 */
fun PropertyType.Extended.propertyName(provider: StringProvider): String = when (this) {
    PropertyType.Extended.APARTHOTEL -> provider.getString(R.string.hl_property_apart_hotel)
    PropertyType.Extended.APARTMENT -> provider.getString(R.string.hl_property_apartment)
    PropertyType.Extended.BB -> provider.getString(R.string.hl_property_bed_breakfast)
    PropertyType.Extended.FARM -> provider.getString(R.string.hl_property_farm)
    PropertyType.Extended.GUEST -> provider.getString(R.string.hl_property_guesthouse)
    PropertyType.Extended.HOSTEL -> provider.getString(R.string.hl_property_hostel)
    PropertyType.Extended.HOTEL -> provider.getString(R.string.hl_property_hotel)
    PropertyType.Extended.LODGE -> provider.getString(R.string.hl_property_lodge)
    PropertyType.Extended.MOTEL -> provider.getString(R.string.hl_property_motel)
    // OTHER is a normal case, not an error; it maps to the unknown-property string.
    PropertyType.Extended.OTHER -> provider.getString(R.string.hl_property_unknown)
    PropertyType.Extended.RESORT -> provider.getString(R.string.hl_property_resort)
    PropertyType.Extended.ROOM -> provider.getString(R.string.hl_property_room)
    PropertyType.Extended.VACATION -> provider.getString(R.string.hl_property_vacation)
    PropertyType.Extended.VILLA -> provider.getString(R.string.hl_property_villa)
    else -> throw IllegalArgumentException("Unknown property type: $this")
}

/**
 * Reads strings straight from Resources rather than wrapping them in a ResourcesStringProvider, so
 * it does not delegate to the StringProvider overload. It throws the same IllegalArgumentException
 * for unlisted values.
 */
fun PropertyType.Extended.propertyName(resources: Resources): String = when (this) {
    PropertyType.Extended.APARTHOTEL -> resources.getString(R.string.hl_property_apart_hotel)
    PropertyType.Extended.APARTMENT -> resources.getString(R.string.hl_property_apartment)
    PropertyType.Extended.BB -> resources.getString(R.string.hl_property_bed_breakfast)
    PropertyType.Extended.FARM -> resources.getString(R.string.hl_property_farm)
    PropertyType.Extended.GUEST -> resources.getString(R.string.hl_property_guesthouse)
    PropertyType.Extended.HOSTEL -> resources.getString(R.string.hl_property_hostel)
    PropertyType.Extended.HOTEL -> resources.getString(R.string.hl_property_hotel)
    PropertyType.Extended.LODGE -> resources.getString(R.string.hl_property_lodge)
    PropertyType.Extended.MOTEL -> resources.getString(R.string.hl_property_motel)
    PropertyType.Extended.OTHER -> resources.getString(R.string.hl_property_unknown)
    PropertyType.Extended.RESORT -> resources.getString(R.string.hl_property_resort)
    PropertyType.Extended.ROOM -> resources.getString(R.string.hl_property_room)
    PropertyType.Extended.VACATION -> resources.getString(R.string.hl_property_vacation)
    PropertyType.Extended.VILLA -> resources.getString(R.string.hl_property_villa)
    else -> throw IllegalArgumentException("Unknown property type: $this")
}
