/*
 * Stored in the fragment's arguments and read back to build the picker's component.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

/**
 * Where the location picker was opened from: the distance sort or the filters.
 */
enum class LocationPickerOpenSource {
    SORT,
    FILTERS
}
