package com.calbelor.api.model

/**
 * What a gate's web pages need: the regexps of its booking confirmation URLs and the scripts run
 * on its booking and reviews pages.
 */
data class GateAdditionalInfo(
    val gateId: Int,
    val confirmationUrlIcuRegexps: List<String>,
    val injectJs: List<String>,
    val reviewsJs: List<String>
)
