/*
 * Inflates the districts row and attaches its presenter. The id districtsFilterValue is handed to
 * MultiChoiceFilterView as the row's value text.
 */
package com.calbelor.ui.screen.filters.districts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterView

/**
 * The filters list's districts item: the title and the chosen districts ("Any" with none chosen); a tap
 * opens the districts picker.
 */
class DistrictsFilterView(
    context: Context,
    attrs: AttributeSet
) : MultiChoiceFilterView(context, attrs, R.id.districtsFilterValue), DistrictsFilterContract.View {

    companion object {
        /**
         * The layout's root must be a DistrictsFilterView or the cast throws. Each call builds a
         * new component on the screen's FiltersComponent, so each row gets its own presenter.
         */
        fun create(parent: ViewGroup, component: FiltersComponent): DistrictsFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_districts, parent, false) as DistrictsFilterView)
                .apply {
                    presenter = DaggerDistrictsFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
