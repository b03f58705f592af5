/*
 * Lets the hotel feature open sign-in with an AuthProcessor; HotelComponent binds an
 * implementation at creation.
 */
package com.calbelor.ui.screen.hotel.di.dependencies

import com.calbelor.core.auth.processor.AuthProcessor

/**
 * Screens outside the hotel feature that it reaches through this interface.
 */
interface HotelFeatureExternalNavigator {
    fun openLoginScreen(processor: AuthProcessor)
}
