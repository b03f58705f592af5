/*
 * Shows a compound-button toggle with text and a start-side icon whose tint follows the checked
 * state. Model binding sends everything to the public `bindTo(message, checked, icon, enabled)`,
 * which the shimmer item wrapper also calls directly. Each bind resets the enabled state, alpha,
 * text, checked state, icon padding and a freshly wrapped and tinted icon.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getDrawable

class TextIconToggleItemView(context: Context, attrs: AttributeSet): CompoundButton(context, attrs), ItemView<ToggleItemModel.TextIconItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.TextIconItem) {
        bindTo(model.text, model.checked, model.icon, model.enabled)
    }

    /**
     * Can be called without a model. Every field it touches is overwritten, so a reused view keeps
     * nothing from an earlier bind.
     */
    fun bindTo(message: String, checked: Boolean, @DrawableRes icon: Int, enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) enabledAlpha else disabledAlpha
        text = message
        isChecked = checked
        // The padding is 8 dp converted to pixels for the current display.
        compoundDrawablePadding = AndroidUtils.dpToPx(context, 8)

        // The drawable is wrapped so that the tint list can be applied through `DrawableCompat`.
        val wrapped = DrawableCompat.wrap(getDrawable(icon))
        // Entries are matched in order, so the checked set must come first. The empty set matches
        // any state, so it gives the grey fallback for unchecked icons.
        DrawableCompat.setTintList(wrapped, ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                getColor(R.color.white_pct_95),
                getColor(R.color.gray_9E9E9E)
            )
        ))
        // The icon goes on the start side, which is left in left-to-right layouts and right in
        // right-to-left ones, at its intrinsic size.
        setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)
    }

    companion object {

        fun create(parent: ViewGroup): TextIconToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_text_icon, parent, false) as TextIconToggleItemView
        }
    }
}
