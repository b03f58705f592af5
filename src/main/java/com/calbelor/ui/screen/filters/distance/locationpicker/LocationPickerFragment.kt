package com.calbelor.ui.screen.filters.distance.locationpicker

import android.os.Bundle
import androidx.fragment.app.Fragment

// Placeholder until the location picker's map screen (LocationPickerInteractor and its view) is in the build.
class LocationPickerFragment : Fragment() {

    companion object {
        private const val ARG_OPEN_SOURCE = "open_source"

        fun create(openSource: LocationPickerOpenSource): LocationPickerFragment =
            LocationPickerFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_OPEN_SOURCE, openSource) }
            }
    }
}
