/*
 * Tab whose single root is ProfileFragment; every createRootFragment call returns a new,
 * argument-free instance.
 */
package ru.cyvatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.Tab
import ru.cyvatix.screen.profile.view.ProfileFragment

/**
 * The profile tab, whose root is the profile.
 */
object ProfileTab : Tab {

    override val rootFragments: List<String> = listOf(ProfileFragment::class.java.name)

    override fun createRootFragment(activity: FragmentActivity): Fragment = ProfileFragment()
}
