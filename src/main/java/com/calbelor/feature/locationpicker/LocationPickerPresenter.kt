/*
 * Drives the location picker: on attach it shows the start point from the initial data, then turns
 * the view's actions into the one result sent to whoever opened it.
 */
package com.calbelor.feature.locationpicker

import com.calbelor.feature.locationpicker.LocationPickerView.ViewAction
import com.ixdelia.maps.model.LatLng
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import io.reactivex.SingleEmitter
import timber.log.Timber
import java.util.concurrent.CancellationException
import javax.inject.Inject

class LocationPickerPresenter @Inject constructor(
    private val initialData: LocationPickerInitialData,
    private val appRouter: AppRouter,
    private val resultEmitter: SingleEmitter<LatLng>
) : BasePresenter<LocationPickerView>() {

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)
        view.bindInitialLocation(initialData.initialLocation)
        // Timber.w receives any error from the action stream, so it is logged as a warning rather
        // than thrown.
        subscribeUntilDetach(view.viewActions, ::handleViewAction, Timber::w)
    }

    /**
     * A chosen point goes to whoever opened the picker, which navigates on; cancelling closes the
     * picker and ends the result with an error.
     */
    private fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            is ViewAction.OnLocationChosen -> resultEmitter.onSuccess(viewAction.location)
            ViewAction.OnCancelled -> {
                // tryOnError, unlike onError, sends nothing to the global error handler if the
                // result is already finished or disposed.
                resultEmitter.tryOnError(CancellationException("Location picking cancelled"))
                appRouter.back()
            }
        }
    }
}
