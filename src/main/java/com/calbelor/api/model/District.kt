package com.calbelor.api.model

/**
 * A district a hotel lies in.
 */
data class District(
    val id: Int,
    val name: String,
    val path: String
)
