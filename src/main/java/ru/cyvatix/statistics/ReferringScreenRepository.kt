/*
 * Keeps one screen name in memory: setting a view stores the simple name of its class, clearing
 * stores null, and the getter returns whatever was set last.
 */
package ru.cyvatix.statistics

import android.view.View

class ReferringScreenRepository : ReferringScreenRepositoryInterface {

    private var currentScreen: String? = null

    override fun getCurrentReferringScreen(): String? = currentScreen

    override fun setViewScreen(screen: View) {
        currentScreen = screen::class.java.simpleName
    }

    override fun clearViewScreen() {
        currentScreen = null
    }
}
