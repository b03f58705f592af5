/*
 * Claims gate rows with exactly one terms and shows the name, the badges and that terms through
 * TermsView; other gate rows are left to other delegates. A buy click is posted on the shared bus
 * with the terms' keys and the gate's place in the list.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView

/**
 * A gate with exactly one terms: its name, badges and the terms at full width.
 */
class SingleItemDelegate :
    AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, SingleItemDelegate.ViewHolder>() {

    /**
     * The size check keeps gates with several terms out of this delegate.
     */
    public override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean =
        item is AgencyListItem.GateViewModel && item.termsViewModels.size == 1

    public override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_agency_single_gate, parent, false))

    public override fun onBindViewHolder(item: AgencyListItem.GateViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        private val agenciesBadges = view.findViewById<BadgesAgenciesView>(R.id.agenciesBadges)
        private val termsInfo = view.findViewById<TermsView>(R.id.termsInfo)

        fun bind(gate: AgencyListItem.GateViewModel) {
            // first always finds an element, because isForViewType lets in only gates with exactly
            // one terms.
            val terms = gate.termsViewModels.first()
            tvTitle.text = gate.gateName
            agenciesBadges.bindView(gate.badges)
            termsInfo.setUpData(terms, gate.showEmptyDimensionsPlaceholders)
            // Set again on every bind, so a recycled row posts for the gate it shows now and not
            // for the one it showed before.
            termsInfo.setOnBuyButtonClicked {
                BusProvider.getInstance().post(AgencyItemClickedEvent(terms.gateKey, terms.termsKey, gate.listIndex, 0))
            }
        }
    }
}
