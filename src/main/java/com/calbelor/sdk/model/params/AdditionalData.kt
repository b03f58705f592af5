package com.calbelor.sdk.model.params

/**
 * The search currency and, when the search is for a chosen set of hotels, their ids in order.
 */
data class AdditionalData(
    val currency: String,
    val selection: List<Int>? = null
)
