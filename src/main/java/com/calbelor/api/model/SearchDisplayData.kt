package com.calbelor.api.model

/**
 * What a search shows beside its offers: the badges and the rank of each hotel, by hotel id.
 */
data class SearchDisplayData(
    val badges: Map<Int, List<Badge>>,
    val hotelsRank: Map<Int, Int>
)
