/*
 * Inflates the agencies row of the filters list and gives it a presenter built from a new
 * agencies-filter component that depends on the shared FiltersComponent. Showing the value and
 * handling taps come from MultiChoiceFilterView, which is told through R.id.agenciesFilterValue
 * which child shows the chosen agencies.
 */
package com.calbelor.ui.screen.filters.agencies

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterView

/**
 * The filters list's agencies item: the title and the chosen agencies ("Any" with none chosen); a tap
 * opens the agencies picker.
 */
class AgenciesFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterView(context, attrs, R.id.agenciesFilterValue), AgenciesFilterContract.View {

    companion object {
        /**
         * The layout's root must be an AgenciesFilterView or the cast throws ClassCastException.
         * The presenter is set right after inflation, while the view is not yet attached to a
         * window.
         */
        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): AgenciesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_agencies, parent, false) as AgenciesFilterView)
                .apply {
                    presenter = DaggerAgenciesFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
