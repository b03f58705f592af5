/*
 * Only wires the layout and the presenter; the row's behaviour sits in MultiChoiceFilterView,
 * which is handed the id of the value text view. create inflates the chains layout, casts its root
 * to this class and installs a presenter from a new chains component built on the filters
 * component.
 */
package com.calbelor.ui.screen.filters.chain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterView

/**
 * The filters list's chains item: the title and the chosen chains ("Any" with none chosen); a tap
 * opens the chains picker.
 */
class ChainsFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterView(context, attrs, R.id.chainsFilterValue), ChainsFilterContract.View {

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent): ChainsFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_chains, parent, false) as ChainsFilterView)
                .apply {
                    presenter = DaggerChainsFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
