package com.calbelor.ui.screen.search.map

import androidx.fragment.app.Fragment

/**
 * A placeholder for the results map, so the search screen compiles here; the results map's own
 * fragment replaces it when the parts are merged.
 */
class ResultsMapFragment : Fragment() {

    companion object {
        fun create(): ResultsMapFragment = ResultsMapFragment()
    }
}
