/*
 * Connects the selector view to the interactor. On attach, it builds view models on the io
 * scheduler and binds them on the UI thread, and it routes view actions to zone selection. Picking
 * a zone stores its title, then closes the bottom sheet.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

class PoiZoneSelectorPresenter @Inject constructor(
    private val router: AppRouter,
    private val rxSchedulers: RxSchedulers,
    private val interactor: PoiZoneSelectorInteractor
) : BasePresenter<PoiZoneSelectorContract.View>() {

    override fun attachView(view: PoiZoneSelectorContract.View) {
        super.attachView(view)
        // Both subscriptions are tied to the view's lifetime, and errors from either stream go to
        // Timber::w.
        subscribeUntilDetach(
            interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )

        subscribeUntilDetach(view.viewActions(), ::handleViewAction, Timber::w)
    }

    private fun handleViewAction(viewAction: PoiZoneSelectorContract.ViewAction) =
        when (viewAction) {
            is PoiZoneSelectorContract.ViewAction.OnPoiZoneSelect -> onPoiZoneSelect(viewAction.poiZone)
        }

    private fun onPoiZoneSelect(poiZone: String) {
        interactor.selectPoiZone(poiZone)
        router.closeModalBottomSheet()
    }


}
