package com.calbelor.api.error

/**
 * A failed request of the hotel API: the path it asked for and what it failed with.
 */
data class ApiRequestError(
    val path: String,
    val exception: Throwable
)
