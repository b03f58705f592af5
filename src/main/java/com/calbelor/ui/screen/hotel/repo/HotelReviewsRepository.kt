package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider

/**
 * The hotel's reviews; one per hotel screen.
 */
class HotelReviewsRepository(
    private val hotelScreenInitialData: HotelScreenInitialData,
    private val calbelorApi: CalbelorApi,
    private val deviceInfo: DeviceInfo,
    private val searchRepository: SearchRepository,
    private val valueProvider: ValueProvider
) {

    fun reset() {
    }
}
