package com.calbelor.ui.screen.filters.userlanguage

/**
 * The user-language filter as its row shows it: the guests' language, which of the two labels is
 * chosen and the slider position (1, 2 or 3).
 */
data class UserLanguageFilterViewModel(
    val guests: String,
    val isLessChecked: Boolean,
    val isMoreChecked: Boolean,
    val sliderValue: Double
)
