/*
 * Stores navigators by key; pushing under a used key replaces the old navigator, and pop returns
 * null for an unknown key.
 */
package com.ixdelia.navigation

/**
 * Keeps navigators across activity recreation: an activity pushes its navigator when saving its
 * state and pops it, once, when created again.
 */
class NavigatorHolder {

    private val navigators = mutableMapOf<String, Navigator>()

    fun push(navigator: Navigator, key: String) {
        navigators[key] = navigator
    }

    fun pop(key: String): Navigator? {
        return navigators.remove(key)
    }
}
