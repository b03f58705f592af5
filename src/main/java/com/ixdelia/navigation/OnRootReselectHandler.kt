/*
 * One callback, taking and returning nothing, for a tab's root screen.
 */
package com.ixdelia.navigation

/**
 * A tab's root screen that reacts when its tab is selected again while it is shown.
 */
interface OnRootReselectHandler {

    fun onReselect()
}
