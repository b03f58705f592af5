/*
 * Turns a FlightInfoViewModel into one TextView per line and fades those lines in one after
 * another. setData rebuilds the children. animateAppearance then animates whatever children exist
 * at that moment, so it has to follow setData to animate the new lines. The animators list is the
 * only state the two animating methods share: animateAppearance fills it, and cancelAnimations
 * stops and empties it.
 */
package ru.cyvatix.screen.flightinfo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * The lines of a flight's info, which appear one after another.
 */
class FlightInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val animators = mutableListOf<Animator>()

    init {
        orientation = VERTICAL
    }

    fun setData(viewModel: FlightInfoViewModel) {
        removeAllViews()
        // listOfNotNull drops the aircraft line when aircraft is null, so there are six or seven
        // lines; a duration of 135 minutes gives 2 and 15 to the format.
        val lines = listOfNotNull(
            viewModel.airlineName,
            resources.getString(R.string.flight_info_flight, viewModel.flightNumber),
            viewModel.aircraft?.let { resources.getString(R.string.flight_info_aircraft, it) },
            resources.getString(R.string.flight_info_departure, "${viewModel.departureTime}, ${viewModel.departureAirport}"),
            resources.getString(R.string.flight_info_arrival, "${viewModel.arrivalTime}, ${viewModel.arrivalAirport}"),
            resources.getString(R.string.flight_info_duration, viewModel.durationInMinutes / 60, viewModel.durationInMinutes % 60),
            resources.getString(R.string.flight_info_trip_class, viewModel.tripClass)
        )
        lines.forEach { line -> addView(TextView(context).apply { text = line }) }
    }

    fun animateAppearance() {
        cancelAnimations()
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Starting at zero keeps each line hidden while it waits out its delay; cancelling
            // later leaves a line at whatever alpha it had reached.
            child.alpha = 0f
            animators += ObjectAnimator.ofFloat(child, View.ALPHA, 0f, 1f).apply {
                // Line i waits i times 50 ms: with seven lines the last starts after 300 ms and is
                // fully shown at 500 ms.
                startDelay = index * LINE_DELAY
                duration = LINE_DURATION
                start()
            }
        }
    }

    fun cancelAnimations() {
        animators.forEach { it.cancel() }
        animators.clear()
    }

    private companion object {
        const val LINE_DELAY = 50L
        const val LINE_DURATION = 200L
    }
}
