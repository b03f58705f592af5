/*
 * Tab whose only root fragment class is ExploreFragment; createRootFragment builds a new one with
 * no arguments and ignores the activity.
 */
package ru.cyvatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.Tab
import ru.cyvatix.screen.explore.ExploreFragment

/**
 * The explore tab, whose root lists the cheapest trips from the price map's city.
 */
object ExploreTab : Tab {

    override val rootFragments: List<String> = listOf(ExploreFragment::class.java.name)

    override fun createRootFragment(activity: FragmentActivity): Fragment = ExploreFragment()
}
