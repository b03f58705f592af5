/*
 * A text view that shows the passengers' count and the trip class as one line. The forms fill it
 * through updateView from the values they hold.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers

/**
 * The passengers' count and the trip class, as the forms show them.
 */
class SearchPassengersAndTripClassView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun updateView(passengers: Passengers, tripClass: String) {
        val count = passengers.passengersCount
        // count is passed twice, once to choose the plural form and once as the number shown, so 3
        // picks the form for three and prints 3.
        text = context.getString(
            R.string.search_form_passengers_and_class,
            resources.getQuantityString(R.plurals.search_form_passengers, count, count),
            context.getString(tripClassName(tripClass))
        )
    }

    companion object {
        /**
         * "C" is business class; any other code shows as economy.
         */
        fun tripClassName(tripClass: String): Int =
            if (tripClass == "C") R.string.trip_class_business else R.string.trip_class_economy
    }
}
