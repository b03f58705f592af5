/*
 * Sets the not-dormitory filter's availability from whether there are any offers, and turns it on
 * or off from the profile's dormitory preference, which is read once, when this runs.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.filters.base.Filter

internal object NotDormitoryFilterInitializer {

    fun init(filter: NotDormitoryFilter, profilePreferences: ProfilePreferences, items: List<Proposal>) {
        filter.state = if (items.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
        // Dormitories are left out unless the profile opts to show dormitory rooms.
        filter.isEnabled = !profilePreferences.showDormitoryRoomsAndSharedBathrooms.get()
    }
}
