/*
 * While the view is attached, binds the interactor's models to it on the UI scheduler and passes
 * tapped targets to the interactor on the IO scheduler, which keeps filter writes off the main
 * thread. Both subscriptions end on detach, and errors are only logged.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class DistanceTargetCardPresenter(
    private val interactor: DistanceTargetCardContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceTargetCardContract.View>() {

    override fun attachView(view: DistanceTargetCardContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.targetClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeTarget) { Timber.w(it) }
    }
}
