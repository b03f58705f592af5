/*
 * Shows one gate row in the grouped list: a title, badges and a horizontally scrolling strip of
 * terms cards backed by TermsAdapter. The delegate claims gate items and inflates
 * view_agency_gate, and ViewHolder.bind fills each row. Each holder keeps one TermsAdapter for its
 * lifetime: the first bind creates it, and later binds of the recycled holder pass new data in
 * through setData.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView

class GateItemDelegate :
    AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, GateItemDelegate.ViewHolder>() {

    /**
     * A gate with zero, two or more terms entries passes; a gate with exactly one is not claimed
     * here.
     */
    public override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean {
        return (item as AgencyListItem.GateViewModel).termsViewModels.size != 1
    }

    public override fun onBindViewHolder(item: AgencyListItem.GateViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    public override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_agency_gate, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.variantsRecyclerView)
        /**
         * The cast needs the layout to hold a BadgesAgenciesView under this id, or building the
         * holder throws.
         */
        val agenciesBadges = itemView.findViewById<View>(R.id.agenciesBadges) as BadgesAgenciesView

        /**
         * Runs once per holder, not per bind: the strip gets a horizontal linear layout and a snap
         * helper that settles the nearest card against the start edge after a scroll or fling.
         */
        init {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        }

        fun bind(gateInfoViewModel: AgencyListItem.GateViewModel) {
            // Restores full opacity on every bind, so the title does not carry a changed alpha
            // over from the holder's earlier use.
            tvTitle.alpha = 1f
            tvTitle.text = gateInfoViewModel.gateName
            agenciesBadges.bindView(gateInfoViewModel.badges)

            // Reusing the adapter keeps the inner list's views. The cast holds because this holder
            // only ever assigns a TermsAdapter.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = createTermsAdapter(gateInfoViewModel)
            } else {
                (recyclerView.adapter as TermsAdapter).setData(
                    gateInfoViewModel.termsViewModels,
                    gateInfoViewModel.listIndex,
                    gateInfoViewModel.showEmptyDimensionsPlaceholders
                )
            }
        }

        fun createTermsAdapter(gateInfoViewModel: AgencyListItem.GateViewModel): TermsAdapter {
            return TermsAdapter(
                gateInfoViewModel.termsViewModels,
                gateInfoViewModel.listIndex,
                gateInfoViewModel.showEmptyDimensionsPlaceholders
            )
        }
    }
}
