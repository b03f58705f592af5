/*
 * Maps each hotel info from the repository onto a screen phase and holds the latest phase in a
 * behavior relay, so a late subscriber gets it at once. The subscription starts in the
 * constructor. restart disposes it and subscribes afresh, and dispose stops it.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Follows the hotel info: BasicContent while only the search's hotel is known, FullContent once
 * the info has loaded, ErrorContent when it failed.
 */
@FeatureScope
class HotelScreenPhaseInteractor @Inject constructor(
    private val hotelInfoRepository: HotelInfoRepository
) {

    private val phaseModel = BehaviorRelay.create<PhaseModel>()

    private var disposable: Disposable? = null

    init {
        observePhase()
    }

    /**
     * Every subscriber first gets the held phase, and distinctUntilChanged passes two Initial
     * infos in a row only once.
     */
    fun getPhaseModel(): Observable<PhaseModel> = phaseModel.distinctUntilChanged()

    /**
     * Subscribes to the repository's current info stream, so a reset repository is followed.
     */
    fun restart() {
        // Disposing first keeps two subscriptions from feeding the same relay.
        dispose()
        observePhase()
    }

    fun dispose() {
        disposable?.dispose()
    }

    private fun observePhase() {
        // An error is only logged as a warning; the stream then ends, and the phase keeps its last
        // value until restart.
        disposable = hotelInfoRepository.hotelInfo
            .map { info ->
                when (info) {
                    is HotelInfo.Initial -> PhaseModel.BasicContent
                    is HotelInfo.Error -> PhaseModel.ErrorContent
                    is HotelInfo.Full -> PhaseModel.FullContent
                }
            }
            .subscribe(phaseModel::accept, Timber::w)
    }
}
