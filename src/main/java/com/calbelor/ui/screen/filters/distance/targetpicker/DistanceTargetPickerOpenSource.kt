/*
 * Passed in the fragment arguments and bound into the component at build time.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

/**
 * Where the picker was opened from: the filters' distance item or the distance sort choice.
 */
enum class DistanceTargetPickerOpenSource {
    SORT,
    FILTERS
}
