/*
 * A closed set of places the hotel screen opens from: the results list, the results suggestions,
 * or favorites.
 */
package com.calbelor.core.hotel

/**
 * Where the hotel screen was opened from.
 */
sealed class HotelSource {

    sealed class Results : HotelSource() {

        object List : Results()

        object Suggestions : Results()
    }

    object Favorites : HotelSource()
}
