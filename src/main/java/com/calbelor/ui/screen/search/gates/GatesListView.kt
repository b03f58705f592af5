/*
 * Shows the gates presenter's rows in a vertical RecyclerView. Each bind swaps in the new list and
 * redraws every row through a private adapter.
 */
package com.calbelor.ui.screen.search.gates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.gates.item.GateItemView
import com.calbelor.ui.screen.search.gates.item.GateViewModel

/**
 * The gates the search asks, one row each.
 */
class GatesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), GatesView {

    private val gatesAdapter = GatesAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = gatesAdapter
    }

    /**
     * Every bind redraws all rows, without diffing against the previous list.
     */
    override fun bind(gates: List<GateViewModel>) {
        gatesAdapter.items = gates
        gatesAdapter.notifyDataSetChanged()
    }

    private class GatesAdapter : Adapter<ViewHolder>() {

        var items: List<GateViewModel> = emptyList()

        /**
         * ViewHolder is abstract, hence the empty anonymous subclass wrapped around the inflated
         * row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hl_item_search_gate, parent, false)
            ) {}

        /**
         * The root of the row layout must be a GateItemView; otherwise this cast throws
         * ClassCastException.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as GateItemView).bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }
}
