/*
 * Removes the sheet's fragment on back and hides the sheet, and lets the router find that fragment
 * to save or restore its snapshot. Both go through the FragmentManager and the view found by
 * containerViewId.
 */
package com.ixdelia.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixdelia.navigation.view.PersistentBottomSheetLayout

/**
 * A fragment shown in a persistent bottom sheet that stays beside the screen's content.
 *
 * @param containerViewId id of the sheet view, e.g. a [PersistentBottomSheetLayout] with a
 * BottomSheetBehavior inside a CoordinatorLayout, which holds the fragment
 */
class PersistentBottomSheetNavigation(@IdRes private val containerViewId: Int) {

    /**
     * Removes the sheet's fragment, unless it handles the back press itself, and hides the sheet.
     * Returns false when the sheet has no fragment.
     */
    fun back(activity: FragmentActivity): Boolean {
        val fragment = currentFragment(activity) ?: return false
        if (fragment is OnBackPressHandler && fragment.onBackPressedHandled()) {
            return true
        }

        // The removal is committed before the hide; with commitAllowingStateLoss it may be lost if
        // state was already saved.
        activity.supportFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
        hideSheet(activity)
        return true
    }

    fun currentFragment(activity: FragmentActivity): Fragment? {
        // The sheet view is the fragment's container, so its id finds the fragment.
        return activity.supportFragmentManager.findFragmentById(containerViewId)
    }

    private fun hideSheet(activity: FragmentActivity) {
        val sheet = activity.findViewById<View>(containerViewId) ?: return
        // Only a sheet with a bottom sheet behaviour can be hidden; any other container is left
        // as it is, now empty.
        val behavior = (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // The behaviour only takes STATE_HIDDEN when hideable, so hideable is enabled first
            // and left enabled.
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
