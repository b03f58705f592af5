/*
 * Holds the adapter delegates for the detailed reviews list. Each delegate claims one subtype of
 * DetailedReviewsModel.ViewModel.Item through an is-check in isForViewType and creates the
 * matching item view. Header and TrustedGate views are built without an action relay.
 * GateSelector, Item and Footer delegates take the shared screen-action PublishRelay and hand it
 * to their views at creation, so clicks in any of those rows end up on one stream. Review rows
 * extend AbsListItemAdapterDelegate directly and bind through SimpleViewHolder, unlike the others,
 * which extend BaseAdapterDelegate.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object DetailedReviewsAdapterDelegates {

    class HeaderDelegate : BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.Header, DetailedReviewsHeaderView>() {

        override fun createView(parent: ViewGroup): DetailedReviewsHeaderView = DetailedReviewsHeaderView.create(parent)

        override fun isForViewType(item: Any): Boolean = item is DetailedReviewsModel.ViewModel.Item.Header
    }

    class TrustedGateDelegate : BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.TrustedGate, DetailedReviewsTrustedGateView>() {

        override fun createView(parent: ViewGroup): DetailedReviewsTrustedGateView = DetailedReviewsTrustedGateView.create(parent)

        override fun isForViewType(item: Any): Boolean = item is DetailedReviewsModel.ViewModel.Item.TrustedGate
    }

    /**
     * The relay is stored per delegate instance, so every selector view this delegate creates
     * emits into the same relay.
     */
    class GateSelectorDelegate(
        private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.GateSelector, DetailedReviewsGateSelectorView>() {

        override fun createView(parent: ViewGroup): DetailedReviewsGateSelectorView = DetailedReviewsGateSelectorView.create(parent, screenActions)

        override fun isForViewType(item: Any): Boolean = item is DetailedReviewsModel.ViewModel.Item.GateSelector
    }

    class ItemDelegate(
        private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : AbsListItemAdapterDelegate<DetailedReviewsModel.ViewModel.Item, Any, SimpleViewHolder<HotelReview, DetailedReviewsItemView>>() {

        /**
         * The relay is wired in once, when the holder is created, so rebinding a recycled holder
         * keeps the same relay.
         */
        override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<HotelReview, DetailedReviewsItemView> {
            val view = DetailedReviewsItemView.create(parent, screenActions)
            return SimpleViewHolder(view)
        }

        override fun onBindViewHolder(
            item: DetailedReviewsModel.ViewModel.Item,
            holder: SimpleViewHolder<HotelReview, DetailedReviewsItemView>,
            payloads: MutableList<Any>
        ) {
            // This cast holds only because isForViewType accepts Review items alone; routing any
            // other Item subtype here would throw ClassCastException.
            val model = (item as DetailedReviewsModel.ViewModel.Item.Review).review
            // The holder is typed on HotelReview, so the unwrapped review is bound and not the
            // list item itself.
            holder.bindTo(model)
        }

        /**
         * The decision uses only the item's type; the items list and the position are ignored.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is DetailedReviewsModel.ViewModel.Item.Review
    }

    class FooterDelegate(
        private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.Footer, DetailedReviewsFooterView>() {

        override fun createView(parent: ViewGroup): DetailedReviewsFooterView = DetailedReviewsFooterView.create(parent, screenActions)

        override fun isForViewType(item: Any): Boolean = item is DetailedReviewsModel.ViewModel.Item.Footer
    }
}
