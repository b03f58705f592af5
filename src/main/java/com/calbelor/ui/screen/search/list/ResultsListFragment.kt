package com.calbelor.ui.screen.search.list

import androidx.fragment.app.Fragment

/**
 * A placeholder for the results list, so the search screen compiles here; the results list's own
 * fragment replaces it when the parts are merged.
 */
class ResultsListFragment : Fragment() {

    companion object {
        fun create(): ResultsListFragment = ResultsListFragment()
    }
}
