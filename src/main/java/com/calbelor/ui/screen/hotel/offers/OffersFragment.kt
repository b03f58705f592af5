/*
 * Shows the offers list for a presenter obtained from its OffersComponent. The component arrives
 * through create or a snapshot restore, and the same component is kept as the snapshot. Clicks go
 * from the adapter through screenActions to the presenter, which answers with showLoading, bindTo
 * and resetScrollState.
 */
package com.calbelor.ui.screen.hotel.offers

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The hotel's offers, by group, each with its book button.
 */
class OffersFragment : BaseMvpFragment<OffersView, OffersPresenter, OffersComponent>(), OffersView {

    companion object {

        /**
         * The component must be set here or restored from a snapshot before the view is created.
         */
        fun create(component: OffersComponent) = OffersFragment().apply {
            this.component = component
        }
    }

    private lateinit var component: OffersComponent

    override val layoutId: Int = R.layout.hl_fragment_offers

    override val screenActions: PublishRelay<OffersUiAction> = PublishRelay.create()

    /**
     * Built at construction with screenActions, which must stay declared above it so that it is
     * initialized first.
     */
    private val adapter = OffersAdapter(screenActions)

    /**
     * Reads the lateinit component, which throws if neither create nor a restore has set it.
     */
    override fun createPresenter(): OffersPresenter = component.offersPresenter()

    override fun takeSnapshot(): OffersComponent = component

    override fun restoreStateFromSnapshot(snapshot: OffersComponent) {
        component = snapshot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.offersList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OffersFragment.adapter
        }
        // The list gets its manager and adapter before the base setup, so a bindTo made during
        // that setup finds the list ready.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showLoading() {
        requireView().findViewById<View>(R.id.offersProgress).isVisible = true
        requireView().findViewById<View>(R.id.offersList).isVisible = false
    }

    override fun bindTo(items: List<ListItem>, groupByPrice: Boolean, isFiltersInInitialState: Boolean) {
        requireView().findViewById<View>(R.id.offersProgress).isVisible = false
        requireView().findViewById<View>(R.id.offersList).isVisible = true
        adapter.items = items
    }

    override fun resetScrollState() {
        requireView().findViewById<RecyclerView>(R.id.offersList).scrollToPosition(0)
    }
}
