/*
 * Expands a known-guests proto into one model per room, copying its adult and children counts and
 * keeping room order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.KnownGuests
import com.calbelor.api.proto.KnownGuests as KnownGuestsProto

object KnownGuestsMapper {

    fun map(proto: KnownGuestsProto): List<KnownGuests> {
        return proto.roomsList.map { room ->
            KnownGuests(
                adults = room.adults,
                children = room.children
            )
        }
    }
}
