/*
 * Renders a section heading in the distance target picker list: create inflates the heading layout
 * as a GroupTitleView, and bindTo copies the model's title into its text view. It holds no relay
 * and sets no listener, so headings send no actions.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.GroupTitle> {

    override fun bindTo(model: DistanceTargetPickerItemModel.GroupTitle) {
        findViewById<TextView>(R.id.title).text = model.title
    }

    companion object {
        /**
         * attachToRoot is false so the list can add the view itself; the cast fails if the
         * layout's root is another class.
         */
        fun create(
            parent: ViewGroup
        ) = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.hl_item_distance_target_picker_group_title,
            parent,
            false
        ) as GroupTitleView
    }
}
