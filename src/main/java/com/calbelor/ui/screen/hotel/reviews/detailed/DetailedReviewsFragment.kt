/*
 * Shows detailed hotel reviews in a RecyclerView, with the presenter taken from a Dagger
 * subcomponent. The component is passed in through create, carried in the snapshot and restored
 * from it, so createPresenter can reach it after recreation. Actions from the adapter delegates
 * feed one relay that the presenter reads via screenActions. Each bound model replaces the list
 * through a diff.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_reviews_detailed.*
import timber.log.Timber

class DetailedReviewsFragment :
    BaseMvpFragment<DetailedReviewsView, DetailedReviewsPresenter, DetailedReviewsFragment.DetailedReviewsSnapshot>(),
    DetailedReviewsView {

    companion object {

        /**
         * Either this or restoreStateFromSnapshot must set component before createPresenter reads
         * the lateinit field.
         */
        fun create(component: DetailedReviewsComponent): DetailedReviewsFragment {
            return DetailedReviewsFragment().apply {
                this.component = component
            }
        }
    }

    private lateinit var component: DetailedReviewsComponent
    /**
     * Shared by every delegate that emits actions; a PublishRelay passes on only actions emitted
     * after subscription and never terminates.
     */
    private val screenActionsStream = PublishRelay.create<DetailedReviewsModel.ScreenAction>()
    private val reviewsAdapter = ItemsAdapter(screenActionsStream)

    override val layoutId: Int = R.layout.hl_fragment_reviews_detailed

    override fun bindTo(model: DetailedReviewsModel.ViewModel) {
        reviewsAdapter.updateItems(model.items)
        // Jumps to the initial position only on a fresh screen; when a snapshot is restored the
        // jump is skipped.
        if (!hasInitialSnapshot()) {
            detailedReviewsList.scrollToPosition(model.initialPosition)
        }
    }

    override fun screenActions(): Observable<DetailedReviewsModel.ScreenAction> =
        screenActionsStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailedReviewsList.layoutManager = LinearLayoutManager(context)
        detailedReviewsList.adapter = reviewsAdapter
        // Padding waits until the list has been measured, because its width is zero before layout.
        detailedReviewsList.afterMeasured()
            .subscribeBy(
                onError = Timber::w,
                onComplete = { limitContentWidth(detailedReviewsList) }
            )
            .keepUntilDestroy()
    }

    /**
     * Centres content on wide screens: for width 1600 px and max 1200 px each side gets (1600 -
     * 1200) / 2 = 200 px, with top and bottom padding unchanged; narrower lists are left as they
     * are.
     */
    private fun limitContentWidth(recyclerView: RecyclerView) {
        val maxContentWidth = resources
            .getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (recyclerView.width > maxContentWidth) {
            val sidePadding = (recyclerView.width - maxContentWidth) / 2
            recyclerView.setPaddingRelative(
                sidePadding,
                recyclerView.paddingTop,
                sidePadding,
                recyclerView.paddingBottom
            )
        }
    }

    override fun createPresenter(): DetailedReviewsPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): DetailedReviewsSnapshot =
        DetailedReviewsSnapshot(component)

    override fun restoreStateFromSnapshot(snapshot: DetailedReviewsSnapshot) {
        component = snapshot.component
    }

    class DetailedReviewsSnapshot(val component: DetailedReviewsComponent)

    class ItemsAdapter(
        screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : ListDelegationAdapter<List<Any>>() {

        init {
            with(delegatesManager) {
                addDelegate(DetailedReviewsAdapterDelegates.HeaderDelegate())
                addDelegate(DetailedReviewsAdapterDelegates.GateSelectorDelegate(screenActions))
                addDelegate(DetailedReviewsAdapterDelegates.ItemDelegate(screenActions))
                addDelegate(DetailedReviewsAdapterDelegates.TrustedGateDelegate())
                addDelegate(DetailedReviewsAdapterDelegates.FooterDelegate(screenActions))
            }
            // Starting empty means the first updateItems diffs against zero old items, so every
            // item is inserted.
            items = emptyList()
            setHasStableIds(true)
        }

        /**
         * Ids come from item hashCode, so equal items share an id and a changed item gets a new
         * one.
         */
        override fun getItemId(position: Int): Long {
            return items?.get(position).hashCode().toLong()
        }

        fun updateItems(newItems: List<DetailedReviewsModel.ViewModel.Item>) {
            // The old list is captured before items is replaced; the callback then reads the new
            // list through items.
            val oldList = items
            items = newItems
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize(): Int = oldList.size
                override fun getNewListSize(): Int = items.size
                // Both checks use equals, so an edited item is reported as a removal plus an
                // insertion rather than an in-place change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
                        : Boolean = oldList[oldItemPosition] == items[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
                        : Boolean = oldList[oldItemPosition] == items[newItemPosition]
            }).dispatchUpdatesTo(this)
        }
    }
}
