package com.calbelor.sdk.model

/**
 * What a search starts from: its params, whether results are shown while it runs
 * ([liveResults]), and whether it repeats the last search's destination and dates.
 */
data class SearchInitialData(
    val searchParams: SearchParams,
    val liveResults: Boolean,
    val isRepeatedSearch: Boolean,
)
