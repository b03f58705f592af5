/*
 * Defines the hotels navigation tab: rootFragments names SearchFormFragment by its class name, and
 * createRootFragment builds a new instance of it without using the activity.
 */
package com.calbelor.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.ixdelia.navigation.Tab

/**
 * The hotels tab, whose root is the hotel search form.
 */
object HotelsTab : Tab {

    override val rootFragments: List<String> = listOf(SearchFormFragment::class.java.name)

    override fun createRootFragment(activity: FragmentActivity): Fragment = SearchFormFragment.create()
}
