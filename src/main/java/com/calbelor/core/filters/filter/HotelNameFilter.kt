/*
 * Matches a hotel when the typed text appears in its name or its Latin name, ignoring case. The
 * text is kept in serializable Params so it can be saved and restored.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps the hotels whose name contains the text typed, ignoring case; an empty text keeps all.
 */
class HotelNameFilter : SerializableFilterWithParams<GodHotel, HotelNameFilter.Params>() {

    override val tag = "HOTEL_NAME_FILTER"

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override val snapshotType: Class<Params> = Params::class.java

    override fun match(item: GodHotel): Boolean {
        // params must be set before matching; if it is null, checkNotNull throws
        // IllegalStateException.
        val name = checkNotNull(params).name
        return item.hotel.name.contains(name, ignoreCase = true) ||
            item.hotel.latinName.contains(name, ignoreCase = true)
    }

    /**
     * Any saved text can be restored, unlike PriceFilter, which needs the current price span
     * first.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    data class Params(val name: String) : Serializable
}
