/*
 * Shows currencies and dividers in one RecyclerView and picks each row's layout from the item's
 * kind. Setting items replaces the whole list and redraws every row. A tapped currency row hands
 * its CurrencyViewModel to the callback the owner gave.
 */
package ru.cyvatix.screen.currencies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.currencies.CurrencyListItem.CurrencyDivider
import ru.cyvatix.screen.currencies.CurrencyListItem.CurrencyViewModel

/**
 * The picker's rows: a currency with its name, code and a mark on the chosen one, or the divider.
 */
class CurrenciesAdapter(
    private val onCurrencyClick: (CurrencyViewModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No diffing: each assignment rebinds every row, however little changed.
     */
    var items: List<CurrencyListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is CurrencyDivider) TYPE_DIVIDER else TYPE_CURRENCY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type from getItemViewType picks the layout. The holder keeps no views, so
        // binding looks them up each time.
        val layout = if (viewType == TYPE_DIVIDER) R.layout.currency_divider else R.layout.currency_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dividers have nothing to bind.
        val item = items[position] as? CurrencyViewModel ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.currencyName).text = item.name
        view.findViewById<TextView>(R.id.currencyCode).text = item.code
        view.findViewById<RadioButton>(R.id.currencyChecked).isChecked = item.isChecked
        view.tag = item.code
        // Set on every bind, so a recycled row reports the currency it now shows, not the one it
        // was made for.
        view.setOnClickListener { onCurrencyClick(item) }
    }

    private companion object {
        const val TYPE_CURRENCY = 0
        const val TYPE_DIVIDER = 1
    }
}
