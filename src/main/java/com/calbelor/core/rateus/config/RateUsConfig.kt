package com.calbelor.core.rateus.config

/**
 * How the rate-us prompt looks, as the remote config's review parameters set it.
 */
data class RateUsConfig(
    val mode: String,
    val control: String,
    val emoji: String,
    val confirm: Boolean
)
