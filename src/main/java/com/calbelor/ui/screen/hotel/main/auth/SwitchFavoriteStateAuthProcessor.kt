/*
 * Wraps an AuthProcessor so that a successful login is followed by toggling the hotel's favorite
 * state. All other members delegate unchanged, and a failed login skips the toggle.
 */
package com.calbelor.ui.screen.hotel.main.auth

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor

import io.reactivex.Completable

import javax.inject.Inject

class SwitchFavoriteStateAuthProcessor @Inject constructor(
    private val authProcessor: AuthProcessor,
    private val hotelScreenInteractor: HotelScreenInteractor
) : AuthProcessor by authProcessor {

    override fun processLogin(networkCode: String, jwt: String): Completable {
        return authProcessor.processLogin(networkCode, jwt)
            .andThen(hotelScreenInteractor.switchFavoriteState().ignoreElement())
    }
}
