package com.calbelor.core.rateus.config

/**
 * How the rate-us prompt behaves, from the remote config: [confirm] thanks the user after rating.
 */
data class RateUsConfig(
    val confirm: Boolean
)
