package com.calbelor.ui.screen.filters.distance.locationpicker

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick/L-dist.
class LocationPickerFragment : Fragment() {

    companion object {

        fun create(openSource: LocationPickerOpenSource): LocationPickerFragment = LocationPickerFragment()
    }
}
