package com.ixdelia.navigation

/**
 * A screen or overlay that may consume a back press before the navigation goes back.
 */
interface OnBackPressHandler {

    /**
     * Returns true when the back press was handled and the navigation must stay where it is.
     */
    fun onBackPressedHandled(): Boolean
}
