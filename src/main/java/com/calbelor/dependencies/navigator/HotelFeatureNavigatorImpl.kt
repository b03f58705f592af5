/*
 * Opens the sign-in screen the hotel feature asks for on the router taken from the application API
 * at each call.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.AuthFragment
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import javax.inject.Inject

/**
 * Opens the screens the hotel feature asks for over the app's router.
 */
class HotelFeatureNavigatorImpl @Inject constructor(
    private val applicationApi: ApplicationApi
) : HotelFeatureExternalNavigator {

    override fun openLoginScreen(processor: AuthProcessor) {
        // Opened as an overlay, and the processor is handed to the auth screen, which runs it with
        // the JWT after a successful sign-in.
        applicationApi.appRouter().openOverlay(AuthFragment.create(processor))
    }
}
