/*
 * A plain View that acts as the item view for group entries in the multi-choice filter list,
 * declaring no members of its own.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView

class GroupItemView(
    context: Context,
    attrs: AttributeSet? = null,
): View(context, attrs), ItemView<MultiChoiceFilterModel.Group>
