/*
 * Turns a TicketSharingInfo into plain-text lines joined by newlines and wraps them in an
 * ACTION_SEND intent of type text/plain. The first line is the first searched segment's origin and
 * destination. Each proposal segment then adds a line whose date is taken, by index, from the
 * searched segment. The last line is the best price formatted for the searched passenger count.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import android.content.Intent
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.PriceUtil

/**
 * Shares a ticket as text: its direction, each segment's carrier, numbers, date and times, and its
 * price, found at the time of the last search.
 */
class TicketSharingInteractor @Inject constructor() {

    data class TicketSharingInfo(
        val proposal: Proposal,
        val searchParams: SearchParams,
        val searchTimeOfLastSearch: Long,
        val airlines: Map<String, AirlineData>
    )

    fun createSharingIntent(info: TicketSharingInfo): Intent =
        Intent(Intent.ACTION_SEND)
            .setType(TEXT_TYPE)
            .putExtra(Intent.EXTRA_TEXT, sharingText(info))

    fun sharingText(info: TicketSharingInfo): String {
        val segments = info.searchParams.segments
        /**
         * Throws if the search params have no segments, since first() needs one.
         */
        val lines = mutableListOf("${segments.first().origin} – ${segments.first().destination}")
        info.proposal.segments.forEachIndexed { index, segment ->
            val flights = segment.flights
            val carrier = flights.first().operatingCarrier
            // When the airlines map has no entry, the carrier code itself is shown.
            val carrierName = info.airlines[carrier]?.name ?: carrier
            val numbers = flights.joinToString(", ") { "${it.operatingCarrier} ${it.number}" }
            // A proposal segment with no searched segment at the same index gets an empty date.
            // The times run from the first flight's departure to the last flight's arrival, so
            // connections do not appear.
            lines += "${segments.getOrNull(index)?.date.orEmpty()} $carrierName ($numbers) " +
                "${flights.first().departureTime}–${flights.last().arrivalTime}"
        }
        lines += PriceUtil.formatPriceWithCurrency(info.proposal.bestPrice, info.searchParams.passengers.passengersCount)
        return lines.joinToString("\n")
    }

    private companion object {
        const val TEXT_TYPE = "text/plain"
    }
}
