/*
 * An Offer carries it to record which hotel screen section opened the browser.
 */
package com.calbelor.ui.screen.hotel.browser

/**
 * The part of the hotel screen a booking was started from.
 */
enum class BrowserSource {
    RATES,
    REVIEWS
}
