/*
 * Shows a text-only compound-button toggle for a filter list. `create` inflates it from a layout,
 * and `bindTo` copies the model's text, checked state and enabled state onto it, dimming it with a
 * resource-defined alpha when it is disabled.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension

class TextToggleItemView(context: Context, attrs: AttributeSet): CompoundButton(context, attrs), ItemView<ToggleItemModel.TextItem> {

    /**
     * Both alpha values are read once from dimension resources when the view is constructed.
     */
    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.TextItem) {
        text = model.text
        isChecked = model.checked
        isEnabled = model.enabled
        // Only alpha marks the disabled look; the enabled flag stops the user from toggling it.
        alpha = if (model.enabled) enabledAlpha else disabledAlpha
    }

    companion object {

        fun create(parent: ViewGroup): TextToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with its parent but not attached, so it gets the parent's
            // layout params; the cast fails if the layout's root is another view type.
            val view = inflater.inflate(R.layout.hl_view_toggle_text, parent, false)
            return view as TextToggleItemView

        }
    }
}
