/*
 * Tab with SearchFormFragment as its only root class; each createRootFragment call makes a new
 * form without arguments.
 */
package ru.cyvatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.Tab
import ru.cyvatix.screen.searchform.SearchFormFragment

/**
 * The flight search tab, whose root is the search form.
 */
object SearchTab : Tab {

    override val rootFragments: List<String> = listOf(SearchFormFragment::class.java.name)

    override fun createRootFragment(activity: FragmentActivity): Fragment = SearchFormFragment()
}
