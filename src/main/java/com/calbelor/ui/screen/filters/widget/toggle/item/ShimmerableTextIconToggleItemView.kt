/*
 * Wraps a text-and-icon toggle in a shimmer layout so one list item can show a loading placeholder
 * as well as a normal or disabled toggle. `create` inflates the layout and hands the shimmer
 * layout an animator from the caller, so one animator can drive several items. `bindTo` then maps
 * the model's single `ToggleState` onto the inner toggle's enabled flag, the shimmer's active
 * flag, and this view's own enabled flag and alpha.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.shimmer.ShimmerLayout

class ShimmerableTextIconToggleItemView(
    context: Context,
    attrs: AttributeSet
): FrameLayout(context, attrs), ItemView<ToggleItemModel.ShimmerableTextIconItem> {

    /**
     * Alpha levels are read once from dimension resources; any state other than ENABLED, including
     * LOADING, gets the disabled alpha.
     */
    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.ShimmerableTextIconItem) {
        // The inner toggle is enabled only in the ENABLED state, so it can't be checked while
        // loading.
        findViewById<TextIconToggleItemView>(R.id.toggle).bindTo(
            message = model.text,
            checked = model.checked,
            icon = model.icon,
            enabled = model.state == ToggleItemModel.ToggleState.ENABLED
        )
        // The shimmer is active only in the LOADING state and is switched off by every other
        // state.
        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = model.state == ToggleItemModel.ToggleState.LOADING
        isEnabled = model.state == ToggleItemModel.ToggleState.ENABLED
        alpha = if (model.state == ToggleItemModel.ToggleState.ENABLED) {
            enabledAlpha
        } else {
            disabledAlpha
        }
    }

    companion object {
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): ShimmerableTextIconToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_view_toggle_shimmerable,
                parent,
                false
            ) as ShimmerableTextIconToggleItemView
            // `create` must be used instead of plain inflation, because this call is the only
            // place the shimmer gets its animator.
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
            return view
        }
    }
}
