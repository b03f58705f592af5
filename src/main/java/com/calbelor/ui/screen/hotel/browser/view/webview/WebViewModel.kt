package com.calbelor.ui.screen.hotel.browser.view.webview

/**
 * The page to load and the gate's scripts to run on it.
 */
data class WebViewModel(
    val url: String,
    val javascript: List<String>
)
