/*
 * isNotDormitoriesChecked and isExcludeSoldOutChecked drive the two switches. Each PropertyType
 * carries the id sent back on a tap, its title, its icon resource, and a ToggleState that its
 * shimmerable toggle shows.
 */
package com.calbelor.ui.screen.filters.properties

import androidx.annotation.DrawableRes
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState

/**
 * The property types row: one toggle a type, and the two exclusion switches.
 */
data class PropertyTypesFilterViewModel(
    val propertyTypes: List<PropertyType>,
    val isNotDormitoriesChecked: Boolean,
    val isExcludeSoldOutChecked: Boolean,
    val excludeSoldOutState: ToggleState
) {

    data class PropertyType(
        val propertyType: String,
        val title: String,
        @DrawableRes val icon: Int,
        val isChecked: Boolean,
        val state: ToggleState
    )
}
