package com.calbelor.ui.screen.filters.chain.choice

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick/L-dist.
class ChainsPickerFragment : Fragment() {

    companion object {

        fun create(): ChainsPickerFragment = ChainsPickerFragment()
    }
}
