/*
 * Wires the view to the interactor while the view is attached. View models are built on the io
 * scheduler and bound on the ui scheduler. Toggle ids from the view move to io before they reach
 * the interactor. Errors from either stream are only logged.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.di.scope.ScreenScope
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class HotelAmenitiesFilterPresenter @Inject constructor(
        private val interactor: HotelAmenitiesFilterContract.Interactor,
        private val rxSchedulers: RxSchedulers
) : BasePresenter<HotelAmenitiesFilterContract.View>() {

    override fun attachView(view: HotelAmenitiesFilterContract.View) {
        super.attachView(view)

        subscribeUntilDetach(
                observable = interactor.viewModel().subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui()),
                onNext = { view.bindTo(it) },
                onError = { Timber.w(it) }
        )

        subscribeUntilDetach(
                observable = view.toggleItem().observeOn(rxSchedulers.io()),
                onNext = { interactor.toggleItem(it) },
                onError = { Timber.w(it) }
        )
    }
}
