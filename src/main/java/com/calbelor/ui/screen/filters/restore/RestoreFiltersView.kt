package com.calbelor.ui.screen.filters.restore

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.view.recycler.ItemView

// Placeholder row so FiltersAdapter compiles: shows the filter's name only; replaced by the real row view.
class RestoreFiltersView(context: Context) : TextView(context), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): RestoreFiltersView = RestoreFiltersView(parent.context).apply { text = "Restore filters" }
    }
}
