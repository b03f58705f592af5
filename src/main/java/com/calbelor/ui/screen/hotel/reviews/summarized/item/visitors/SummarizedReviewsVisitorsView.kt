/*
 * Shows the visitors section of a summarized-reviews list item. Each bind clears the container and
 * refills it with one row per trip-type entry, then an optional language row, all built by
 * SummarizedReviewsVisitorsItemView.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import kotlinx.android.synthetic.main.hl_hotel_rating_item_highlight_visitors.view.*

class SummarizedReviewsVisitorsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs),
    ItemView<SummarizedReviewsModel.Item.Visitors> {

    override fun bindTo(model: SummarizedReviewsModel.Item.Visitors) {
        // Clearing first keeps a recycled view from stacking rows left over from an earlier model.
        visitorsContainer.removeAllViews()

        with(model.visitorsData) {
            tripTypeSplit.map { visitors ->
                SummarizedReviewsVisitorsItemView.create(visitorsContainer).apply { bindTo(visitors) }
            }.let { visitorsItemViews ->
                visitorsContainer.add(visitorsItemViews, 2)
            }
            // The language row is added only when languageSplit is non-null, and always after the
            // trip-type rows.
            languageSplit?.let {
                val ratingValueItemView = SummarizedReviewsVisitorsItemView.create(visitorsContainer).apply {
                    bindTo(it)
                }
                visitorsContainer.add(ratingValueItemView, 2)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): SummarizedReviewsVisitorsView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be this class or the cast fails; attachToRoot is false so the
            // caller attaches it.
            return inflater.inflate(R.layout.hl_hotel_rating_item_highlight_visitors, parent, false) as SummarizedReviewsVisitorsView
        }
    }
}
