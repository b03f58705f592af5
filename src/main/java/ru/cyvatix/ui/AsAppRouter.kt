/*
 * Marks overlay fragments so they know they are shown as overlays, then lets the base router open
 * or add them.
 */
package ru.cyvatix.ui

import androidx.fragment.app.Fragment

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.ui.fragment.BaseFragment

class AsAppRouter(logger: (String) -> Unit = {}) : AppRouter(logger) {
    override fun openOverlay(fragment: Fragment, addToBackStack: Boolean, replace: Boolean): Unit? {
        (fragment as? BaseFragment)?.overlay = true
        return super.openOverlay(fragment, addToBackStack, replace)
    }

    override fun addOverlay(fragment: Fragment, addToBackStack: Boolean): Unit? {
        (fragment as? BaseFragment)?.overlay = true
        return super.addOverlay(fragment, addToBackStack)
    }
}
