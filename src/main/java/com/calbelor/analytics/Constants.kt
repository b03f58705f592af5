/*
 * Holds the enums that analytics events and gathered data take their values from. The search
 * analytics sends the referrer and type constants by name as text, so renaming one of those
 * constants changes the reported value.
 */
package com.calbelor.analytics

object Constants {

    /**
     * Content the app refused to take from the user.
     */
    enum class ContentError {
        // a stay longer than 30 nights
        Days30
    }

    /**
     * What a notification that opened the app was sent for.
     */
    enum class NotificationReferrer {
        SEARCH
    }

    /**
     * The kind of a notification the app posts.
     */
    enum class NotificationType {
        SEARCH_FINISHED
    }

    /**
     * Where a hotel of the search results was shown: the list or the map.
     */
    enum class HotelImpressionSource {
        LIST,
        MAP
    }
}
