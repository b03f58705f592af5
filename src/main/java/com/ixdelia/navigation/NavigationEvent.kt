/*
 * Describes what the tabs navigation did: a screen of a fragment class opened or closed in a tab,
 * or a tab switch.
 */
package com.ixdelia.navigation

import androidx.fragment.app.Fragment

/**
 * Events that [TabsNavigation] emits through its navigationEvents relay.
 */
sealed class NavigationEvent

data class OpenScreenEvent(val fragmentClass: Class<out Fragment>, val tab: Tab) : NavigationEvent()

data class CloseScreenEvent(val fragmentClass: Class<out Fragment>, val tab: Tab) : NavigationEvent()

data class SwitchTabEvent(val tab: Tab) : NavigationEvent()
