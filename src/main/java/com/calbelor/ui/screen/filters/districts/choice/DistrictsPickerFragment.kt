package com.calbelor.ui.screen.filters.districts.choice

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick/L-dist.
class DistrictsPickerFragment : Fragment() {

    companion object {

        fun create(): DistrictsPickerFragment = DistrictsPickerFragment()
    }
}
