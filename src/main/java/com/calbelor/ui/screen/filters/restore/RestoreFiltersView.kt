/*
 * A text row whose behavior is all set in create. The click listener calls component.interactor()
 * at tap time, not at creation, so each tap reaches whatever interactor that call returns then.
 */
package com.calbelor.ui.screen.filters.restore

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.view.recycler.ItemView

/**
 * The row offered when the previous search's filters fit this search: a tap applies them.
 */
class RestoreFiltersView(context: Context, attrs: AttributeSet) : TextView(context, attrs), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): RestoreFiltersView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_restore, parent, false) as RestoreFiltersView)
                .apply {
                    setOnClickListener { component.interactor().restoreFiltersFromPreviousSearchSnapshot() }
                }
    }
}
