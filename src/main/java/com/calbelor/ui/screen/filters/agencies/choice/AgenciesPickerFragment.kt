package com.calbelor.ui.screen.filters.agencies.choice

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick/L-dist.
class AgenciesPickerFragment : Fragment() {

    companion object {

        fun create(): AgenciesPickerFragment = AgenciesPickerFragment()
    }
}
