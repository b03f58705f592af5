package com.calbelor.analytics

object Constants {

    /**
     * Content the app refused to take from the user.
     */
    enum class ContentError {
        // a stay longer than 30 nights
        Days30
    }
}
