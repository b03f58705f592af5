package com.ixdelia.utils.distance

/**
 * How distances are shown: kilometres or miles.
 */
enum class UnitSystem {
    METRIC,
    NON_METRIC
}
