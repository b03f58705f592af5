package com.ixdelia.navigation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.view.SearchFormBottomSheetView

/**
 * The search form sheet. Its fragment stays in the sheet's container, R.id.searchFormContainer,
 * while the sheet is hidden, so the form keeps its input between openings.
 *
 * @param containerViewId id of a [SearchFormBottomSheetView] in the activity layout
 */
class SearchFormNavigation(@IdRes private val containerViewId: Int) {

    fun close(activity: Activity) {
        searchFormView(activity)?.dismiss(true)
    }

    fun isOpen(activity: Activity): Boolean = searchFormView(activity)?.isShowing() == true

    fun currentFragment(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.searchFormContainer)
    }

    private fun searchFormView(activity: Activity): SearchFormBottomSheetView? {
        return activity.findViewById(containerViewId)
    }
}
