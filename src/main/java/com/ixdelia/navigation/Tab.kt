package com.ixdelia.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A tab of [TabsNavigation], with its own back stack and root screens.
 */
interface Tab {

    /**
     * Class names of the fragments that count as this tab's root.
     */
    val rootFragments: List<String>

    fun createRootFragment(activity: FragmentActivity): Fragment
}
