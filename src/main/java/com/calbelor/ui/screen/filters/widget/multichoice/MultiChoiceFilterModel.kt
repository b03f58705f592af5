/*
 * Models a multi-choice filter's state and its list entries.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

/**
 * A multi-choice filter (chains, districts, agencies) as its picker shows it: NotInitialized until
 * the results give it choices, then a list of items split into groups.
 */
sealed class MultiChoiceFilterModel {

    object NotInitialized : MultiChoiceFilterModel()

    /**
     * items mixes Item entries with Group markers; readers such as the row view pick out the Items
     * with filterIsInstance.
     */
    data class Initialized(
        val items: List<MultiChoiceFilterModel>
    ) : MultiChoiceFilterModel()

    /**
     * checked is changed by the item view on a tap, before the click is passed on.
     */
    data class Item(
        val id: String,
        val text: String,
        var checked: Boolean
    ) : MultiChoiceFilterModel()

    /**
     * Group carries no data, so every group marker is the same object.
     */
    object Group : MultiChoiceFilterModel()
}
