/*
 * The agencies list holds these rows, and the adapter delegates pick each row by its subtype and,
 * for a gate, by how many terms it has. FilterOnlyWithBaggage carries only the switch state, and
 * TermsView formats gatePrice together with passengersCount.
 */
package ru.cyvatix.screen.agencies.model

/**
 * A row of the agencies list: the "only with baggage" switch, or a gate with its terms.
 */
sealed class AgencyListItem {

    /**
     * The switch that keeps only the terms that definitely include baggage.
     */
    class FilterOnlyWithBaggage(val isChecked: Boolean) : AgencyListItem()

    /**
     * A gate (agency) and its terms; listIndex is the gate's place in the list.
     */
    class GateViewModel(
        val gateName: String,
        val listIndex: Int,
        val badges: List<Badge>,
        showPlaceHolderForDimensionIcons: Boolean,
        val termsViewModels: List<TermsViewModel>,
    ) : AgencyListItem() {

        /**
         * True when the terms rows keep room for the baggage dimension icons.
         */
        val showEmptyDimensionsPlaceholders = showPlaceHolderForDimensionIcons
    }

    /**
     * One terms of a gate: its price for all passengers, baggage and seats left.
     */
    class TermsViewModel(
        val gateId: String,
        val gateParameters: String,
        val gatePrice: Long,
        val passengersCount: Int,
        val definitelyHasBaggage: Boolean,
        val baggageList: List<BaggageItemViewModel>,
        val availableSeatsCount: Int?,
    ) {

        /**
         * gateKey and termsKey are the gate id and the gate parameters under other names; a buy
         * click posts this pair.
         */
        val gateKey: String
            get() = gateId

        val termsKey: String
            get() = gateParameters
    }
}
