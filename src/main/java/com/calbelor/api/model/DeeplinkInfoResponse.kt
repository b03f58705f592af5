package com.calbelor.api.model

/**
 * Where a click on an offer leads: the gate's booking link and the scripts its web view runs.
 */
data class DeeplinkInfoResponse(
    val deeplink: String,
    val price: Float,
    val gateName: String,
    val officialWebsite: Boolean,
    val webViewJsList: List<String>
)
