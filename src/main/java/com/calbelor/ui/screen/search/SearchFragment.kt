package com.calbelor.ui.screen.search

import androidx.fragment.app.Fragment

/**
 * The hotel search results screen. Issue K writes it; until then this empty screen only lets the
 * search form's router compile and open it.
 */
class SearchFragment : Fragment() {

    companion object {
        fun create(dependencies: SearchFeatureDependencies): SearchFragment = SearchFragment()
    }
}
