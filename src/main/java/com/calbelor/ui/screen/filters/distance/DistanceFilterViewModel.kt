/*
 * The three shapes the view renders: a full slider, a disabled slider with texts only, and a bare
 * label pushed while dragging.
 */
package com.calbelor.ui.screen.filters.distance

/**
 * Sealed: the three subclasses below are the only models bindTo can receive.
 */
sealed class DistanceFilterViewModel {

    /**
     * The filter is available: the slider shows [sliderValue] within [sliderRange] (metres) as
     * [label], measured to [targetPoiText].
     */
    data class Initialized(
        val enabled: Boolean,
        val label: String,
        val sliderValue: Double,
        val sliderRange: ClosedFloatingPointRange<Double>,
        val targetPoiText: String
    ) : DistanceFilterViewModel()

    /**
     * No distance is known yet.
     */
    data class NotInitialized(
        val label: String,
        val targetPoiText: String
    ) : DistanceFilterViewModel()

    /**
     * The label alone, while the slider is dragged.
     */
    data class DistanceLabel(val label: String) : DistanceFilterViewModel()
}
