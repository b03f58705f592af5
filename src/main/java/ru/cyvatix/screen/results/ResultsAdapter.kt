package ru.cyvatix.screen.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.TicketViewModel

class ResultsAdapter(private val onTicketClick: (TicketViewModel) -> Unit) : RecyclerView.Adapter<ResultsAdapter.ViewHolder>() {

    var items: List<TicketViewModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.results_ticket_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener { onTicketClick(items[holder.adapterPosition]) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val price = view.findViewById<TextView>(R.id.ticketPrice)
        private val airline = view.findViewById<TextView>(R.id.ticketAirline)
        private val segments = view.findViewById<TextView>(R.id.ticketSegments)

        fun bind(item: TicketViewModel) {
            price.text = item.price
            airline.text = item.airline
            segments.text = item.segments.joinToString("\n")
        }
    }
}
