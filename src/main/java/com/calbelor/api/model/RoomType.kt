package com.calbelor.api.model

/**
 * The type of a hotel's room, by its id; a hotel's room photos are keyed by it.
 */
data class RoomType(
    val id: Int,
    val name: String
)
