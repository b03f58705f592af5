/*
 * Connects the location picker view to its interactor. Camera changes and moves feed the
 * interactor's view model stream, whose models are bound on the UI thread. An apply click writes
 * the distance filter on the io scheduler, then goes back on the UI thread. Both subscriptions end
 * when the view detaches; an error ends its stream and is only logged.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class LocationPickerPresenter @Inject constructor(
    private val interactor: LocationPickerInteractor,
    private val rxSchedulers: RxSchedulers,
    private val appRouter: AppRouter
) : BasePresenter<LocationPickerView>() {

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)

        interactor.viewModel(
            view.viewActions.ofType(ViewAction.OnCameraChange::class.java),
            view.viewActions.ofType(ViewAction.OnCameraMove::class.java)
        )
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.viewActions.ofType(ViewAction.OnApplyClick::class.java)
            .observeOn(rxSchedulers.io())
            .doOnNext { interactor.applyDistanceFilter(it.location, it.distance) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ appRouter.back() }) { Timber.w(it) }
    }
}
