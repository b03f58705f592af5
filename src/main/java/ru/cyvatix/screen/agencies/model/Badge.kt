package ru.cyvatix.screen.agencies.model

/**
 * A mark shown next to a gate's name.
 */
enum class Badge {
    /**
     * Each value needs a label branch in BadgesAgenciesView, whose when lists them all.
     */
    AIRLINE, INSTANT_BOOKING, MOBILE_VERSION, AUTOFILL
}
