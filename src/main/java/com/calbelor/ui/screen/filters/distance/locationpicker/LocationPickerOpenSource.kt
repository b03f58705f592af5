package com.calbelor.ui.screen.filters.distance.locationpicker

// Placeholder so FiltersRouter compiles; replaced by the real one from L-dist.
enum class LocationPickerOpenSource {
    FILTERS,
    SORT
}
