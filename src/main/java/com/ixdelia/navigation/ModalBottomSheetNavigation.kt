/*
 * Shows one fragment in the activity's BottomSheetView and removes it once the sheet reports that
 * it closed. Every call finds the view anew by id, so no view is held across recreation, and that
 * lookup also rebinds onClosed. Calls do nothing when the layout has no such view.
 */
package com.ixdelia.navigation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.view.BottomSheetView

/**
 * One fragment at a time in a modal bottom sheet.
 *
 * @param containerViewId id of a [BottomSheetView] in the activity layout; the fragment goes into
 * the sheet's content, R.id.bottomSheetContent
 */
class ModalBottomSheetNavigation(@IdRes private val containerViewId: Int) {

    /**
     * Replaces the sheet's fragment and shows the sheet; a null title hides the header.
     */
    fun open(activity: FragmentActivity, fragment: Fragment, title: String?) {
        val bottomSheetView = bottomSheetView(activity) ?: return

        // replace drops the previous sheet fragment in the same transaction;
        // commitAllowingStateLoss lets this run after state is saved, though the change may then
        // be lost on recreation.
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.bottomSheetContent, fragment)
            .commitAllowingStateLoss()

        bottomSheetView.setTitle(title, null)
        bottomSheetView.showHeader(title != null)
        bottomSheetView.show()
    }

    /**
     * Hides the sheet; its fragment is removed once the sheet has closed.
     */
    fun close(activity: Activity) {
        // dismiss leads to onClosed, which the lookup has just bound to removeFragment.
        bottomSheetView(activity)?.dismiss()
    }

    fun isOpen(activity: Activity): Boolean = bottomSheetView(activity)?.isBottomSheetOpened == true

    /**
     * Shows the sheet again if it is open, e.g. to fit content that changed size, and hides it
     * otherwise.
     */
    fun updateBottomSheetState(activity: Activity) {
        bottomSheetView(activity)?.updateBottomSheetState()
    }

    fun currentFragment(activity: FragmentActivity): Fragment? {
        // Found by the content id where open put it, not by containerViewId.
        return activity.supportFragmentManager.findFragmentById(R.id.bottomSheetContent)
    }

    /**
     * Also binds the view's close callback, which a recreated view does not have yet.
     */
    private fun bottomSheetView(activity: Activity): BottomSheetView? {
        val bottomSheetView: BottomSheetView? = activity.findViewById(containerViewId)
        // A plain Activity gives no FragmentManager, so the callback is left unchanged.
        if (activity is FragmentActivity) {
            bottomSheetView?.onClosed = { removeFragment(activity) }
        }
        return bottomSheetView
    }

    private fun removeFragment(activity: FragmentActivity) {
        // Does nothing when the sheet is already empty, e.g. after a second close.
        currentFragment(activity)?.let { fragment ->
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }
}
