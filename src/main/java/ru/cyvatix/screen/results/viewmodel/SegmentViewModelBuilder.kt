/*
 * Builds one text line for a ticket segment from its first and last flights and the flight count,
 * using the app's string and plural resources for the wording.
 */
package ru.cyvatix.screen.results.viewmodel

import android.app.Application
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.ProposalSegment

/**
 * One line for a segment of a ticket: its departure time and airport, its arrival time and
 * airport, and its stops.
 */
class SegmentViewModelBuilder @Inject constructor(private val application: Application) {

    fun build(segment: ProposalSegment): String {
        // Expects at least one flight; first and last throw on an empty list and are the same
        // flight for a direct segment.
        val first = segment.flights.first()
        val last = segment.flights.last()
        // Three flights give two stops and the plural text; a single flight gives zero and the
        // direct text.
        val stops = segment.flights.size - 1
        val stopsText = if (stops == 0) {
            application.getString(R.string.results_direct)
        } else {
            // The count is passed twice: once to choose the plural form, once to fill the
            // placeholder.
            application.resources.getQuantityString(R.plurals.results_stops, stops, stops)
        }
        return application.getString(
            R.string.results_segment,
            first.departureTime, first.departure, last.arrivalTime, last.arrival, stopsText
        )
    }
}
