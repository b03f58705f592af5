/*
 * Tab whose one root class is SubscriptionsFragment; createRootFragment returns a new instance on
 * each call and does not read the activity.
 */
package ru.cyvatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.Tab
import ru.cyvatix.screen.subscriptions.SubscriptionsFragment

/**
 * The favorites tab, whose root lists the followed directions and tickets.
 */
object SubscriptionsTab : Tab {

    override val rootFragments: List<String> = listOf(SubscriptionsFragment::class.java.name)

    override fun createRootFragment(activity: FragmentActivity): Fragment = SubscriptionsFragment()
}
