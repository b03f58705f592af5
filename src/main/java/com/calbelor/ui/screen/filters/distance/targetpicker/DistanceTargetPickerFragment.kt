package com.calbelor.ui.screen.filters.distance.targetpicker

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick/L-dist.
class DistanceTargetPickerFragment : Fragment() {

    companion object {

        fun create(openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerFragment = DistanceTargetPickerFragment()
    }
}
