/*
 * Provides a results-list card built entirely from the adjust-filters layout. Binding reads
 * nothing from the model, so every instance looks the same and a recycled one needs no reset.
 */
package com.calbelor.ui.screen.search.list.card.tough

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

class AdjustFiltersCardView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs),
    ItemView<ResultsItemModel.AdjustFilters> {
    override fun bindTo(model: ResultsItemModel.AdjustFilters) {

    }

    companion object {
        /**
         * Inflates without attaching to the parent. The cast requires the layout's root to be this
         * class.
         */
        fun create(parent: ViewGroup): AdjustFiltersCardView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater).inflate(
                R.layout.hl_card_adjust_filters,
                parent,
                false
            ) as AdjustFiltersCardView
    }
}
