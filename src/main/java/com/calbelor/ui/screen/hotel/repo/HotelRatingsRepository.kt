package com.calbelor.ui.screen.hotel.repo

import com.calbelor.di.scope.FeatureScope
import javax.inject.Inject

/**
 * The hotel's ratings; one per hotel screen.
 */
@FeatureScope
class HotelRatingsRepository @Inject constructor() {

    fun reset() {
    }
}
