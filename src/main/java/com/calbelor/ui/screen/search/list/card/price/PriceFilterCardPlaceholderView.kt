/*
 * Skeleton card shown in the results list in place of the price filter card. It is built from a
 * layout through create, which attaches one shared animator to both shimmer areas.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.shimmer.ShimmerLayout

class PriceFilterCardPlaceholderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ItemView<ResultsItemModel.PriceFilterPlaceholder> {

    companion object {
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterCardPlaceholderView {
            // The layout's root must be this view class, or the cast throws ClassCastException.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_card_filter_price_placeholder, parent, false) as PriceFilterCardPlaceholderView)
                .apply {
                    // Both shimmer layouts get the same ValueAnimator passed in by the caller, so
                    // their shimmer is driven by that one animator.
                    findViewById<ShimmerLayout>(R.id.textShimmerLayout).apply {
                        setValueAnimator(shimmerAnimator)
                    }
                    findViewById<ShimmerLayout>(R.id.priceShimmerLayout).apply {
                        setValueAnimator(shimmerAnimator)
                    }
                }
        }
    }

}
