/*
 * Shows a heading row in the search results list. The view is inflated from a layout whose root
 * must be this class, and binding copies the model's title into its text.
 */
package com.calbelor.ui.screen.search.list.card.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleCardView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs),
    ItemView<ResultsItemModel.GroupTitle> {
    override fun bindTo(model: ResultsItemModel.GroupTitle) {
        text = model.title
    }

    companion object {
        /**
         * attachToRoot is false, so the parent only supplies layout params. The cast throws unless
         * the layout's root element is this view.
         */
        fun create(parent: ViewGroup): GroupTitleCardView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater).inflate(
                R.layout.hl_card_group_title,
                parent,
                false
            ) as GroupTitleCardView
    }
}
