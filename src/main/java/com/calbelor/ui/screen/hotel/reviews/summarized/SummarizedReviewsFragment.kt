/*
 * Shows the summarized tab. The presenter, taken from the injected component, binds a model whose
 * items feed a three-delegate list adapter. The list then scrolls to the model's start position
 * unless the screen was restored from a snapshot. The component arrives through create or through
 * a restored snapshot, and createPresenter needs it by then.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.item.header.SummarizedReviewsHeaderDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors.SummarizedReviewsVisitorsDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The summarized reviews tab: the header, the highlights by category and the visitors.
 */
class SummarizedReviewsFragment :
    BaseMvpFragment<SummarizedReviewsView, SummarizedReviewsPresenter, SummarizedReviewsFragment.SummarizedReviewsSnapshot>(),
    SummarizedReviewsView {

    companion object {

        fun create(component: SummarizedReviewsComponent): SummarizedReviewsFragment {
            return SummarizedReviewsFragment().apply {
                this.component = component
            }
        }
    }

    /**
     * Set by create or by restoreStateFromSnapshot. Reading it before either has run throws, which
     * would break createPresenter.
     */
    private lateinit var component: SummarizedReviewsComponent
    private val itemsAdapter = ListDelegationAdapter<List<SummarizedReviewsModel.Item>>(
        SummarizedReviewsHeaderDelegate(),
        SummarizedReviewsItemDelegate(),
        SummarizedReviewsVisitorsDelegate()
    )

    override val layoutId: Int = R.layout.hl_fragment_reviews_summarized

    override fun bindTo(model: SummarizedReviewsModel) {
        itemsAdapter.items = model.items
        // The whole list is redrawn on each model, with no item-level diffing.
        itemsAdapter.notifyDataSetChanged()
        // A restored screen keeps its own scroll position.
        if (!hasInitialSnapshot()) {
            // Runs after the adapter holds the new items, so the position exists. requireView
            // throws if bindTo comes while the fragment has no view.
            requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList).scrollToPosition(model.initialPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.summarizedReviewsList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = itemsAdapter
    }

    override fun createPresenter(): SummarizedReviewsPresenter = component.presenter()

    /**
     * Carries the same component forward, so a recreated fragment rebuilds its presenter from this
     * graph.
     */
    override fun takeSnapshot(): SummarizedReviewsSnapshot = SummarizedReviewsSnapshot(component)

    override fun restoreStateFromSnapshot(snapshot: SummarizedReviewsSnapshot) {
        component = snapshot.component
    }

    class SummarizedReviewsSnapshot(val component: SummarizedReviewsComponent)
}
