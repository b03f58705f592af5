/*
 * Prepares the hotel-name filter: it gets a fresh Params with empty text and is offered only when
 * there is at least one hotel.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

internal object HotelNameFilterInitializer {

    fun init(filter: HotelNameFilter, items: List<GodHotel>) {
        filter.initialParams = HotelNameFilter.Params("")
        filter.state = if (items.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
