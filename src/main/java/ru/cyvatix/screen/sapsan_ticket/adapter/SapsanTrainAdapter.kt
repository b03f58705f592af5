/*
 * Shows a mixed list of rows in a RecyclerView: flight items get the flight layout, and everything
 * else gets the variant layout. setData replaces the whole list and redraws it. Each variant row
 * passes its tap to the listener with the row's sign.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsFlightItem
import ru.cyvatix.utils.PriceUtil

/**
 * The shown train's row, then one row per train of the direction; a tap on a train shows it.
 */
class SapsanTrainAdapter(private val listener: SapsanDetailsListener) : RecyclerView.Adapter<SapsanTrainAdapter.ViewHolder>() {

    /**
     * Holds only TicketDetailsFlightItem and SapsanVariantItem values; a row of any other type
     * gets the variant layout but is left unbound.
     */
    private var items: List<Any> = emptyList()

    fun setData(items: List<Any>) {
        this.items = items
        // The list is swapped without diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is TicketDetailsFlightItem) TYPE_FLIGHT else TYPE_VARIANT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == TYPE_FLIGHT) R.layout.ticket_details_flight_item else R.layout.sapsan_variant_item
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TicketDetailsFlightItem -> holder.bindFlight(item)
            is SapsanVariantItem -> holder.bindVariant(item, listener)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindFlight(item: TicketDetailsFlightItem) {
            itemView.findViewById<TextView>(R.id.tvFlightAirline).text = item.airlineName
            itemView.findViewById<TextView>(R.id.tvFlightRoute).text =
                itemView.context.getString(R.string.ticket_flight_route, item.departure, item.arrival)
            val baggage = itemView.findViewById<TextView>(R.id.tvFlightBaggage)
            baggage.text = item.baggage
            // Rows are recycled, so visibility is set both ways; a row without baggage hides the
            // view instead of keeping an earlier row's text.
            baggage.visibility = if (item.baggage != null) View.VISIBLE else View.GONE
        }

        fun bindVariant(item: SapsanVariantItem, listener: SapsanDetailsListener) {
            itemView.findViewById<TextView>(R.id.sapsanVariantTimes).text = "${item.departureTime} – ${item.arrivalTime}"
            itemView.findViewById<TextView>(R.id.sapsanVariantPrice).text =
                PriceUtil.formatPriceWithCurrency(item.price, item.passengersCount)
            // Marks the shown train so its layout can style the selected state; this is set on
            // every bind because a recycled row keeps its last value.
            itemView.isSelected = item.selected
            itemView.setOnClickListener { listener.onVariantClicked(item.sign) }
        }
    }

    private companion object {
        const val TYPE_FLIGHT = 0
        const val TYPE_VARIANT = 1
    }
}
