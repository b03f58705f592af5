/*
 * Connects the screen to its interactor and router: the interactor's model stream is rendered by
 * the view, and each view action goes through the interactor, whose result becomes a navigation
 * call. Both subscriptions end when the view detaches.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.di.scope.FeatureScope
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class DistanceTargetPickerPresenter @Inject constructor(
    private val interactor: DistanceTargetPickerInteractor,
    private val router: DistanceTargetPickerRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetPickerView>() {

    override fun attachView(view: DistanceTargetPickerView) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // handleViewAction runs inside map, so it executes on io; results return to ui before the
        // router navigates.
        view.viewActions
            .observeOn(rxSchedulers.io())
            .map(interactor::handleViewAction)
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(::handleActionResult) { Timber.w(it) }
    }

    private fun handleActionResult(actionResult: DistanceTargetPickerView.ViewActionResult) {
        // Each result maps to exactly one router call.
        when (actionResult) {
            is DistanceTargetPickerView.ViewActionResult.OpenLocationChooser -> router.openLocationPicker()
            is DistanceTargetPickerView.ViewActionResult.BackToPreviousScreen -> router.backToPreviousScreen()
        }
    }
}
