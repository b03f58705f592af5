/*
 * Shows fixed title-and-price pairs, one row each, and reports taps by position to an optional
 * callback.
 */
package ru.cyvatix.screen.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

/**
 * The explore screens' rows: a title and a price each; a tap gives the row's position.
 */
class ExplorePricesAdapter(
    private val rows: List<Pair<String, String>>,
    private val onClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<ExplorePricesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_explore_price, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = rows[position].first
        holder.price.text = rows[position].second
        // With no callback, no listener is set. adapterPosition is read at tap time, so the
        // callback gets the row's current position rather than the one it was bound at.
        onClick?.let { click -> holder.itemView.setOnClickListener { click(holder.adapterPosition) } }
    }

    override fun getItemCount(): Int = rows.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val title: TextView = itemView.findViewById(R.id.tvExplorePriceTitle)
        val price: TextView = itemView.findViewById(R.id.tvExplorePriceValue)
    }
}
