package com.ixdelia.navigation.backstack

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixdelia.navigation.SavableFragment

/**
 * A screen that left the container: its class, arguments, saved view state and snapshot, enough to
 * build an equal fragment when the user comes back to it.
 */
class BackStackEntry(
    val fragmentClass: Class<out Fragment>,
    private val arguments: Bundle?,
    private val savedState: Fragment.SavedState?,
    private val snapshot: Any?
) {

    fun recreateFragment(activity: FragmentActivity): Fragment {
        val fragment = activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, fragmentClass.name)
        fragment.arguments = arguments
        fragment.setInitialSavedState(savedState)
        if (fragment is SavableFragment) {
            fragment.setInitialSnapshot(snapshot)
        }
        return fragment
    }

    companion object Factory {

        /**
         * The fragment must still be added to fragmentManager, whose saved state it takes.
         */
        fun create(fragment: Fragment, fragmentManager: FragmentManager): BackStackEntry {
            return BackStackEntry(
                fragment::class.java,
                fragment.arguments,
                fragmentManager.saveFragmentInstanceState(fragment),
                (fragment as? SavableFragment)?.takeSnapshot()
            )
        }
    }
}
