package com.calbelor.api.model

/**
 * A guest mix (one room) a hotel is known to host.
 */
data class KnownGuests(
    val adults: Int,
    val children: Int
)
