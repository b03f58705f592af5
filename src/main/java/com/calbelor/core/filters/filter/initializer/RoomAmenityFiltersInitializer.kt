/*
 * Fills the room-amenity filter list from offer and hotel pairs, all built over the same pairs.
 * Remote config or a developer override decides whether the two bed-type filters are included. A
 * profile preference sets the private-bathroom filter's starting enabled state. The order of the
 * list follows the order of the arguments, and any omitted entries simply drop out, so positions
 * shift when bed types are hidden.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.RoomAmenityFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.GodHotel

internal object RoomAmenityFiltersInitializer {

    fun init(
        filter: RoomAmenityFilters,
        profilePreferences: ProfilePreferences,
        developerPreferences: DeveloperPreferences,
        remoteConfigRepository: HlRemoteConfigRepository,
        items: List<Pair<Proposal, GodHotel>>
    ) {
        // Either source alone switches bed-type filters on, and the developer flag can force them
        // on even when remote config says no.
        val showBedTypes = remoteConfigRepository.showBedTypes() || developerPreferences.forceShowBedTypes.get()
        // `listOfNotNull` drops the null bed-type entries, so the list has ten filters when bed
        // types are hidden and twelve when they are shown.
        filter.items = listOfNotNull<RoomAmenityFilter>(
            AirConditioningFilter(items),
            HairdryerFilter(items),
            PrivateBathroomFilter(items).also {
                // The filter starts enabled only when the user has not chosen to see dormitory
                // rooms and shared bathrooms.
                it.isEnabled = !profilePreferences.showDormitoryRoomsAndSharedBathrooms.get()
            },
            if (showBedTypes) DoubleBedFilter(items) else null,
            if (showBedTypes) TwinBedsFilter(items) else null,
            PrivatePoolFilter(items),
            SafeFilter(items),
            SmokingAllowedFilter(items),
            TvFilter(items),
            ViewFilter(items),
            WiFiFilter(items)
        )
    }
}
