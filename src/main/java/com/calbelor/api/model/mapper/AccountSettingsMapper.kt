/*
 * Converts the account settings message into the AccountSettings model, turning every unset or
 * empty field into null so absent settings stay absent. Non-empty display-price and unit strings
 * must equal a known enum key, or mapping fails.
 */
package com.calbelor.api.model.mapper

import com.google.protobuf.StringValue
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.UnitSystem

object AccountSettingsMapper {

    fun map(proto: com.calbelor.api.proto.AccountSettings): AccountSettings {
        // The dormitory flag is read only when its wrapper is present, so an unset flag becomes
        // null rather than false.
        return AccountSettings(
            currency = proto.currency.takeIfNotEmpty(),
            dormitoryAndSharedBathroomsEnabled = proto.takeIf { proto.hasDormitoryAndSharedBathroomsEnabled() }
                ?.dormitoryAndSharedBathroomsEnabled?.value,
            displayPricesMode = proto.displayPricesMode.takeIfNotEmpty()?.let { key ->
                when (key) {
                    // Keys are compared with each enum's key property, so an unrecognised value
                    // throws instead of falling back to a default.
                    DisplayPricesMode.PER_STAY.key -> DisplayPricesMode.PER_STAY
                    DisplayPricesMode.PER_NIGHT.key -> DisplayPricesMode.PER_NIGHT
                    else -> throw IllegalArgumentException("Unknown displayPricesMode $key")
                }
            },
            unitSystem = proto.unitSystem.takeIfNotEmpty()?.let { key ->
                when (key) {
                    UnitSystem.METRIC.key -> UnitSystem.METRIC
                    UnitSystem.NON_METRIC.key -> UnitSystem.NON_METRIC
                    else -> throw IllegalArgumentException("Unknown unitSystem $key")
                }
            }
        )
    }

    /**
     * Collapses an empty string to null, so a wrapper holding empty text is treated as unset.
     */
    private fun StringValue.takeIfNotEmpty(): String? = value.takeIf { it.isNotEmpty() }
}
