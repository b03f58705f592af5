package com.calbelor.ui.screen.hotel

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject

/**
 * Navigation from the hotel screen and the screens opened from it; one per hotel screen.
 */
@FeatureScope
class HotelScreenRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val externalNavigator: HotelFeatureExternalNavigator
) {

    fun openLoginScreen(processor: AuthProcessor) {
        externalNavigator.openLoginScreen(processor)
    }
}
