/*
 * Immutable snapshot of the app bar: page title and lock state.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

data class AppBarViewModel(
    val title: String,
    val lock: SecurityLevel
)
