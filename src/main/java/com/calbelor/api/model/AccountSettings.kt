package com.calbelor.api.model

/**
 * The account's settings; null is a setting that is not chosen, or not being changed.
 */
data class AccountSettings(
    val currency: String? = null,
    val dormitoryAndSharedBathroomsEnabled: Boolean? = null,
    val displayPricesMode: DisplayPricesMode? = null,
    val unitSystem: UnitSystem? = null
)
