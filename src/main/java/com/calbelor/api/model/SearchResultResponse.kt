/*
 * Holds one poll of a search's results as immutable data.
 */
package com.calbelor.api.model

/**
 * One poll of a search's results: the gates whose results came ([gatesIds], sent back as the
 * received gates of the next poll), whether the search is over ([stop]) and the offers of each
 * hotel, by hotel id.
 */
data class SearchResultResponse(
    val gatesIds: List<Int>,
    val stop: Boolean,
    val proposals: Map<Int, List<Proposal>>
) {

    /**
     * Why an offer stands out.
     */
    enum class Highlight {
        /**
         * The result mapper matches these names to the server's highlight strings ignoring case,
         * so renaming an entry changes which offers get it.
         */
        DISCOUNT,
        PRIVATE,
        MOBILE
    }
}
