/*
 * Shows a filter group's title as a plain text view in the filters list, built from the parent's
 * context.
 */
package com.calbelor.ui.screen.filters.widget.title

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * A group's title in the filters list.
 */
class GroupTitleView(context: Context) : TextView(context), ItemView<Any> {

    override fun bindTo(model: Any) {
        // Any other model type fails here with a ClassCastException, so the list must bind only
        // GroupTitle items to this view.
        text = (model as FiltersItemModel.GroupTitle).title
    }

    companion object {

        fun create(parent: ViewGroup): GroupTitleView = GroupTitleView(parent.context)
    }
}
