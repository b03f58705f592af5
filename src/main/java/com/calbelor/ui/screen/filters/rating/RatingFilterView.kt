package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.view.recycler.ItemView

// Placeholder row so FiltersAdapter compiles: shows the filter's name only; replaced by the real row view.
class RatingFilterView(context: Context) : TextView(context), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup): RatingFilterView = RatingFilterView(parent.context).apply { text = "Rating" }
    }
}
