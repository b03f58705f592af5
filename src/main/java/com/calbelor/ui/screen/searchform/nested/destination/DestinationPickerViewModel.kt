/*
 * States the destination picker can render: nothing, an error reason, default history and city
 * lists, or autocomplete results grouped by kind.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.sdk.model.params.DestinationData

sealed class DestinationPickerViewModel {

    object Empty : DestinationPickerViewModel()

    data class Error(val reason: String) : DestinationPickerViewModel()

    data class DefaultContent(
        val history: List<DestinationData>,
        val locations: List<DestinationData.City>
    ) : DestinationPickerViewModel()

    /**
     * Airports and points of interest share the Poi type and are told apart only by which list
     * holds them.
     */
    data class AutoCompleteContent(
        val cities: List<DestinationData.City>,
        val hotels: List<DestinationData.Hotel>,
        val airports: List<DestinationData.Poi>,
        val pois: List<DestinationData.Poi>
    ) : DestinationPickerViewModel()
}
