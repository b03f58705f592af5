package com.calbelor.api.model

/**
 * One amenity of a hotel's short list.
 */
data class AmenityShort(
    val id: Int,
    val name: String,
    val slug: String,
    val category: String
)
