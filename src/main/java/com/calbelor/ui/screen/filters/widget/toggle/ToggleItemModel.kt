/*
 * Models the rows a filter toggle can show: text, text with an icon, a star rating, or text with
 * an icon whose three-way state drives a shimmer while loading.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import androidx.annotation.DrawableRes

/**
 * A toggle of a filter row; its state tells whether it can be tapped now (ENABLED), waits for the
 * final results (LOADING) or has nothing to filter yet (DISABLED).
 */
sealed class ToggleItemModel {

    data class TextItem(
        val text: String,
        val checked: Boolean,
        val enabled: Boolean
    ) : ToggleItemModel()

    data class TextIconItem(
        val text: String,
        val checked: Boolean,
        @DrawableRes val icon: Int,
        val enabled: Boolean
    ) : ToggleItemModel()

    /**
     * Unlike the other items, this one has ToggleState instead of an enabled flag, so callers must
     * handle all three states, not a boolean.
     */
    data class ShimmerableTextIconItem(
        val text: String,
        val checked: Boolean,
        @DrawableRes val icon: Int,
        val state: ToggleState
    ) : ToggleItemModel()

    data class StarRatingItem(
        val stars: Int,
        val checked: Boolean,
        val enabled: Boolean
    ) : ToggleItemModel()

    enum class ToggleState {
        ENABLED,
        DISABLED,
        LOADING
    }
}
