/*
 * Holds the banner segment state, starting at Empty so the relay has a value from the start.
 * restart clears any kept subscriptions and pushes Empty again; nothing here emits another state.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import com.calbelor.di.scope.FeatureScope
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

/**
 * The banner segment; no banner source exists, so it stays empty.
 */
@FeatureScope
class HotelBannerInteractor @Inject constructor() :
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val hotelBannerModel = BehaviorRelay.createDefault<HotelBannerModel>(HotelBannerModel.Empty)

    fun getHotelBannerModel(): BehaviorRelay<HotelBannerModel> = hotelBannerModel

    fun restart() {
        resetCompositeDisposable()
        hotelBannerModel.accept(HotelBannerModel.Empty)
    }
}
