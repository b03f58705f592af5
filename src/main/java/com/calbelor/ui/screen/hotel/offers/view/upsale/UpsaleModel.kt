package com.calbelor.ui.screen.hotel.offers.view.upsale

import com.calbelor.api.model.Proposal

/**
 * An offer a little dearer than the best one that comes with more (a richer meal or a better
 * bed), and whether it is chosen in the best one's place.
 */
data class UpsaleModel(
    val offer: Proposal,
    val isSelected: Boolean
)
