/*
 * Keeps no state of its own: each call reads the overlays back from the FragmentManager by
 * container id. open adds on top, back pops one and closeAll pops all, each in a single
 * transaction with open or close animations.
 */
package com.ixdelia.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragments stacked above the tabs in one container. The stack is the container's fragments in
 * the order they were added, so it survives activity recreation with the FragmentManager.
 */
class OverlayNavigation(@IdRes private val containerViewId: Int) {

    /**
     * Adds the fragment on top of the overlays.
     *
     * @param addToBackStack keeps the current top overlay so back returns to it; otherwise the top
     * overlay is removed and the new one takes its place
     * @param replace hides the kept top overlay; otherwise it stays drawn under the new one
     */
    fun open(activity: FragmentActivity, fragment: Fragment, addToBackStack: Boolean, replace: Boolean) {
        // Read before the transaction, while the new fragment is not yet in the list.
        val topOverlay = currentOverlay(activity)
        val transaction = activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)

        if (topOverlay != null) {
            // A removed top overlay is gone for good, while a hidden one is shown again by back.
            when {
                !addToBackStack -> transaction.remove(topOverlay)
                replace -> transaction.hide(topOverlay)
            }
        }
        // add rather than replace keeps the lower overlays in the container, and those fragments
        // are the stack.
        transaction
            .add(containerViewId, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Closes the top overlay, unless it handles the back press itself, and shows the one below.
     * Returns false when there is no overlay.
     */
    fun back(activity: FragmentActivity): Boolean {
        val overlays = overlays(activity)
        val topOverlay = overlays.lastOrNull() ?: return false
        if (topOverlay is OnBackPressHandler && topOverlay.onBackPressedHandled()) {
            return true
        }

        val transaction = activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
            .remove(topOverlay)
        // The overlay below the top, e.g. index 1 of 3, is shown only if open hid it; with one
        // overlay the index is -1 and nothing is shown.
        overlays.getOrNull(overlays.size - 2)
            ?.takeIf { it.isHidden }
            ?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
        return true
    }

    fun closeAll(activity: FragmentActivity) {
        val overlays = overlays(activity)
        if (overlays.isEmpty()) return

        val transaction = activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
        // Hidden overlays are removed too, all in one transaction.
        overlays.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    fun currentOverlay(activity: FragmentActivity): Fragment? = overlays(activity).lastOrNull()

    /**
     * The overlays from the bottom one to the top one.
     */
    fun overlays(activity: FragmentActivity): List<Fragment> {
        // A fragment's id is the id of the container it was added to, so this picks out this
        // container's fragments.
        return activity.supportFragmentManager.fragments.filter { it.id == containerViewId }
    }
}
