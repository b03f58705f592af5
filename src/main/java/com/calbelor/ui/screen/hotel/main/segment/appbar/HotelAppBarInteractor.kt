/*
 * Builds the app bar model from each hotel data emission and the search params, and keeps the
 * latest model in a behavior relay for the screen. The subscription starts in the constructor and
 * lives until destroy.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber
import javax.inject.Inject

/**
 * The top bar's hotel name and the search it was found in.
 */
@FeatureScope
class HotelAppBarInteractor @Inject constructor(
    private val hotelOffersRepository: HotelOffersRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val hotelAppBarModel = BehaviorRelay.create<HotelAppBarModel>()

    init {
        observeHotelAppBarModel()
    }

    fun getHotelAppBarModel(): BehaviorRelay<HotelAppBarModel> = hotelAppBarModel

    private fun observeHotelAppBarModel() {
        // The search params are read once for every hotel data emission. An empty result falls
        // back to a model with null params. distinctUntilChanged then drops models equal in name
        // and params.
        hotelOffersRepository.hotelDataWithAllOffers
            .flatMapSingle { hotelData ->
                hotelOffersRepository.searchParams
                    .map { HotelAppBarModel(hotelData.hotel.name, it) }
                    .toSingle(HotelAppBarModel(hotelData.hotel.name, null))
            }
            .distinctUntilChanged()
            .subscribe(hotelAppBarModel::accept, Timber::w)
            .keepUntilDestroy()
    }
}
