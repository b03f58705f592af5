/*
 * Implementations keep the current referring screen, which AsAppStatistics adds to every event it
 * sends.
 */
package ru.cyvatix.statistics

import android.view.View

/**
 * The screen the user came from, for statistics.
 */
interface ReferringScreenRepositoryInterface {

    /**
     * Null when no screen is known.
     */
    fun getCurrentReferringScreen(): String?

    /**
     * The screen shown in a view (the view's class names it) becomes the referring screen.
     */
    fun setViewScreen(screen: View)

    fun clearViewScreen()
}
