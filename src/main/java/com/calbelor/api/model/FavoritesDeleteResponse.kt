/*
 * Answers a favourite's delete with the favourite's id and its hotel's id.
 */
package com.calbelor.api.model

data class FavoritesDeleteResponse(
    val id: Int,
    val hotelId: Int
)
