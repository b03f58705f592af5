package com.calbelor.sdk.model

import com.calbelor.sdk.flags.RequestFlags

/**
 * What a search starts from: its params, the flags it is created with, whether results are shown
 * while it runs ([liveResults]), and whether it repeats the last search's destination and dates.
 */
data class SearchInitialData(
    val searchParams: SearchParams,
    val requestFlags: RequestFlags,
    val liveResults: Boolean,
    val isRepeatedSearch: Boolean,
)
