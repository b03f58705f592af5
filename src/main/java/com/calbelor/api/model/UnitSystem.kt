/*
 * Each entry carries its own key for the account API, which is not the same as the entry's name.
 */
package com.calbelor.api.model

/**
 * The account's unit system, by the key that the account API uses.
 */
enum class UnitSystem(val key: String) {
    METRIC("metric"),
    NON_METRIC("non_metric")
}
