package com.calbelor.ui.screen.filters.sort

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.recycler.ItemView

/**
 * The sorting row: opens the sort choice.
 */
class SortItemView(context: Context) : TextView(context), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): SortItemView = SortItemView(parent.context).apply {
            id = R.id.filtersSortItem
            text = context.getString(R.string.hl_sorting)
            minHeight = (48 * resources.displayMetrics.density).toInt()
            singleClicks().subscribe { component.router().showSortMenu() }
        }
    }
}
