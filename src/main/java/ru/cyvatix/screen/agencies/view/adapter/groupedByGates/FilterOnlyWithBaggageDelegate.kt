/*
 * Handles only the switch row of the agencies list: it inflates the row's layout and sets the
 * switch from the item. Each user change is posted as an event on the shared bus instead of being
 * passed back to the screen.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem

/**
 * The "only with baggage" switch above the gates; a change posts its new state.
 */
class FilterOnlyWithBaggageDelegate :
    AbsListItemAdapterDelegate<AgencyListItem.FilterOnlyWithBaggage, AgencyListItem, FilterOnlyWithBaggageDelegate.ViewHolder>() {

    /**
     * Every FilterOnlyWithBaggage row goes here, whatever its position.
     */
    public override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean =
        item is AgencyListItem.FilterOnlyWithBaggage

    public override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_agencies_baggage_filter, parent, false))

    public override fun onBindViewHolder(item: AgencyListItem.FilterOnlyWithBaggage, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val switch = view.findViewById<CompoundButton>(R.id.onlyWithBaggageSwitch)

        fun bind(item: AgencyListItem.FilterOnlyWithBaggage) {
            // The old listener is removed before isChecked is set, so restoring the state of a
            // recycled row does not post an event as if the user had switched.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.isChecked
            // The new state goes to the global bus instance; this row does not store it.
            switch.setOnCheckedChangeListener { _, isChecked ->
                BusProvider.getInstance().post(AgencyOnlyWithBaggageCheckedEvent(isChecked))
            }
        }
    }
}
