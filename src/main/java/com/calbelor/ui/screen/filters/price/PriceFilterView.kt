package com.calbelor.ui.screen.filters.price

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.view.recycler.ItemView

// Placeholder row so FiltersAdapter compiles: shows the filter's name only; replaced by the real row view.
class PriceFilterView(context: Context) : TextView(context), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterView = PriceFilterView(parent.context).apply { text = "Price" }
    }
}
