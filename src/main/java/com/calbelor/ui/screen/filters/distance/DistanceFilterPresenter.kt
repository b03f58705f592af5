/*
 * Connects the distance filter view to its interactor and router for as long as the view is
 * attached. View models from the interactor are observed on the UI scheduler and bound to the
 * view. Each view event stream either updates the interactor or asks the router to open a picker.
 * Every stream is registered through subscribeUntilDetach after super.attachView, and its errors
 * are only logged with Timber.w.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class DistanceFilterPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: DistanceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterContract.View>() {

    override fun attachView(view: DistanceFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // Label clicks switch to the io scheduler, so resetDistance runs off the UI thread.
        view.distanceLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetDistance() }) { Timber.w(it) }

        view.distanceChanges()
            .subscribeUntilDetach(interactor::changeDistance) { Timber.w(it) }

        view.distanceTrackingChanges()
            .subscribeUntilDetach(interactor::changeDistanceTracking) { Timber.w(it) }

        view.targetClicks()
            .subscribeUntilDetach({ router.showDistanceTargetPicker() }) { Timber.w(it) }

        view.selectOnMapButtonClicks()
            .subscribeUntilDetach({ router.showLocationPicker() }) { Timber.w(it) }
    }
}
