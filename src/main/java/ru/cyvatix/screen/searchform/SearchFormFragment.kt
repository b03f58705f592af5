/*
 * Hosts the search form. Its whole view is a SearchFormView, and every time that view is created
 * it gets a newly built component over the app graph, so a recreated view never reuses an earlier
 * component.
 */
package ru.cyvatix.screen.searchform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searchform.rootsearchform.di.DaggerSearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The screen of the search form.
 */
class SearchFormFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View =
        SearchFormView(
            requireContext(),
            DaggerSearchFormViewComponent.builder().appComponent(AppComponent.get()).build()
        )
}
