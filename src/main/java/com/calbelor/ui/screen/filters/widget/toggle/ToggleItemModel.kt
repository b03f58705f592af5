package com.calbelor.ui.screen.filters.widget.toggle

/**
 * A toggle of a filter row; its state tells whether it can be tapped now (ENABLED), waits for the
 * final results (LOADING) or has nothing to filter yet (DISABLED).
 */
sealed class ToggleItemModel {

    enum class ToggleState {
        ENABLED,
        DISABLED,
        LOADING
    }
}
