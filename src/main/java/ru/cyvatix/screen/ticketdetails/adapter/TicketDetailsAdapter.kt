/*
 * Shows a mixed list. Any TicketDetailsFlightItem gets a flight row, and every other item is
 * treated as agencies and cast to TicketDetailsAgenciesItem. items must therefore hold only those
 * two types, or binding throws ClassCastException. Each agencies row is itself a RecyclerView with
 * its own terms adapter.
 */
package ru.cyvatix.screen.ticketdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.view.adapter.groupedByGates.TermsGroupedByGatesAdapter
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsAgenciesItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsFlightItem

/**
 * The ticket's rows: a row per flight, which opens the flight's info, then the agencies.
 */
class TicketDetailsAdapter(
    private val onFlightClicked: (TicketDetailsFlightItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row through notifyDataSetChanged, with no diffing.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Only flight items are tested; anything else gets the agencies type.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is TicketDetailsFlightItem) TYPE_FLIGHT else TYPE_AGENCIES

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FLIGHT) {
            FlightViewHolder(inflater.inflate(R.layout.ticket_details_flight_item, parent, false))
        } else {
            AgenciesViewHolder(inflater.inflate(R.layout.ticket_details_agencies_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, chosen by the view type, decides which cast is made.
        when (holder) {
            is FlightViewHolder -> holder.bind(items[position] as TicketDetailsFlightItem, onFlightClicked)
            is AgenciesViewHolder -> holder.bind(items[position] as TicketDetailsAgenciesItem)
        }
    }

    class FlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val airline = view.findViewById<TextView>(R.id.tvFlightAirline)
        private val route = view.findViewById<TextView>(R.id.tvFlightRoute)
        private val baggage = view.findViewById<TextView>(R.id.tvFlightBaggage)

        fun bind(item: TicketDetailsFlightItem, onFlightClicked: (TicketDetailsFlightItem) -> Unit) {
            airline.text = item.airlineName
            route.text = itemView.context.getString(R.string.ticket_flight_route, item.departure, item.arrival)
            baggage.text = item.baggage
            // A null baggage text hides the view, so a recycled row never shows an earlier
            // flight's text.
            baggage.visibility = if (item.baggage != null) View.VISIBLE else View.GONE
            // The listener is set on every bind, so a recycled row always reports its current
            // item.
            itemView.setOnClickListener { onFlightClicked(item) }
        }
    }

    class AgenciesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val adapter = TermsGroupedByGatesAdapter()

        init {
            (view as RecyclerView).apply {
                layoutManager = LinearLayoutManager(view.context)
                // Nested scrolling is off, so the inner list scrolls with the outer one.
                isNestedScrollingEnabled = false
                // this@AgenciesViewHolder is needed because, inside apply, a bare adapter would
                // name the RecyclerView's own property.
                adapter = this@AgenciesViewHolder.adapter
            }
        }

        fun bind(item: TicketDetailsAgenciesItem) {
            // The inner adapter is notified explicitly after its items are swapped.
            adapter.items = item.agencies
            adapter.notifyDataSetChanged()
        }
    }

    private companion object {
        /**
         * View types that getItemViewType returns and onCreateViewHolder compares against.
         */
        const val TYPE_FLIGHT = 0
        const val TYPE_AGENCIES = 1
    }
}
