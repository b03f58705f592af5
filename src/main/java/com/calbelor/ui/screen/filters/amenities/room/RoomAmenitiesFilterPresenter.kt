/*
 * Connects the room-amenities view to its interactor on attach. View models flow from the
 * interactor to the view on the UI scheduler, and item taps flow back to the interactor on the io
 * scheduler. Both subscriptions end on detach, and errors are only logged.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.di.scope.ScreenScope
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class RoomAmenitiesFilterPresenter @Inject constructor(
        private val interactor: RoomAmenitiesFilterContract.Interactor,
        private val rxSchedulers: RxSchedulers
) : BasePresenter<RoomAmenitiesFilterContract.View>() {

    override fun attachView(view: RoomAmenitiesFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(view::bindTo, Timber::w)
        view.toggleItem()
                .observeOn(rxSchedulers.io())
                .subscribeUntilDetach(interactor::toggleItem, Timber::w)
    }
}
