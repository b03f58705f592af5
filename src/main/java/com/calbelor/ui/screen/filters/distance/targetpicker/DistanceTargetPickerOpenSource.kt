package com.calbelor.ui.screen.filters.distance.targetpicker

// Placeholder so FiltersRouter compiles; replaced by the real one from L-dist.
enum class DistanceTargetPickerOpenSource {
    FILTERS,
    SORT
}
