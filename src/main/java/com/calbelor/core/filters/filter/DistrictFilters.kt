/*
 * Holds one DistrictFilter per district; the group ORs its enabled members, and each member looks
 * for its district id among the hotel's districts.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.District
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The districts of the city; with some chosen, a hotel passes when it lies in one of them.
 */
class DistrictFilters : SerializableFilterGroup<GodHotel, DistrictFilter>() {

    override val tag = "DISTRICT_FILTERS"

    override fun match(item: GodHotel) = enabledFilters().any { it.match(item) }
}

class DistrictFilter(val district: District) : SerializableFilterWithoutParams<GodHotel>() {

    /**
     * The district id as text is the tag.
     */
    override val tag = district.id.toString()

    /**
     * A hotel that lies in several districts matches the filter for each of them, and only ids are
     * compared.
     */
    override fun match(item: GodHotel) = item.hotel.districts.any { it.id == district.id }
}
