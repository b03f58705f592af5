/*
 * Fills the horizontal terms strip inside a gate row with one TermsHorizontalView card per terms
 * entry. The owning holder creates it once and later replaces all three values through setData,
 * which redraws the whole strip. A buy click on a card posts an AgencyItemClickedEvent on the
 * shared bus.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsAdapter(
    var termsViewModels: List<AgencyListItem.TermsViewModel>,
    var listIndex: Int,
    var showEmptyDimensionsPlaceholders: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * All three fields change before notifyDataSetChanged, so no bind sees a mix of old and new
     * values.
     */
    fun setData(termsViewModels: List<AgencyListItem.TermsViewModel>, listIndex: Int, showEmptyDimensionsPlaceholders: Boolean) {
        this.termsViewModels = termsViewModels
        this.listIndex = listIndex
        this.showEmptyDimensionsPlaceholders = showEmptyDimensionsPlaceholders
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(termsViewModels[position], listIndex, showEmptyDimensionsPlaceholders)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_term_horizontal_info, parent, false) as TermsHorizontalView
        return ViewHolder(view)
    }

    override fun getItemCount() = termsViewModels.size

    /**
     * Ids are positions, so an id follows the slot, not the terms entry: after setData, slot 2
     * keeps id 2 whatever terms now sit there.
     */
    override fun getItemId(position: Int) = position.toLong()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(termsViewModel: AgencyListItem.TermsViewModel, listIndex: Int, showEmptyDimensionsPlaceholders: Boolean) {
            if (itemView is TermsHorizontalView) {
                itemView.findViewById<TermsView>(R.id.termsInfo).setUpData(termsViewModel, showEmptyDimensionsPlaceholders)
                itemView.findViewById<TermsView>(R.id.termsInfo).setOnBuyButtonClicked {
                    // adapterPosition is read at click time, not at bind time, and it is paired
                    // with the listIndex captured when the card was bound.
                    BusProvider.getInstance().post(AgencyItemClickedEvent(
                        termsViewModel.gateKey,
                        termsViewModel.termsKey,
                        listIndex,
                        adapterPosition
                    ))
                }
            } else {
                throw RuntimeException("view must be instance of TermsHorizontalView")
            }
        }
    }
}
