/*
 * Connects a deeplink view to the resolver interactor. URIs from the view's dataStream go to the
 * interactor. The interactor's view-model stream is moved to the UI scheduler and turned into
 * routing, an error message or the location-determining indicator. Both a resolved launch and an
 * error end with onLaunchParamsHandled, so the interactor is told either way.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.deeplink.DeeplinkResolverInteractor.DeeplinkResolverViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DeeplinkResolverPresenter @Inject constructor(
    private val deeplinkResolverInteractor: DeeplinkResolverInteractor,
    private val deeplinkResolverRouter: DeeplinkResolverRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DeeplinkResolverView>() {

    override fun attachView(view: DeeplinkResolverView) {
        super.attachView(view)

        // Errors on the incoming URI stream are only logged; they show no message and do not
        // notify the router.
        view.dataStream
            .subscribeUntilDetach(
                onNext = deeplinkResolverInteractor::onNewData,
                onError = Timber::e
            )
        // Moved to the UI scheduler before any branch touches the view or the router.
        deeplinkResolverInteractor
            .deeplinkResolverViewModel
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = {
                    when (it) {
                        is DeeplinkResolverViewModel.LaunchSearchFormData -> handleNewDeeplink(it)
                        is DeeplinkResolverViewModel.Error -> showError()
                        is DeeplinkResolverViewModel.Loading -> view.showLocationDetermining(true)
                        is DeeplinkResolverViewModel.Idle -> view.showLocationDetermining(false)
                    }
                },
                onError = {
                    showError()
                    Timber.e(it)
                }
            )
    }

    private fun handleNewDeeplink(launchSearchFormData: DeeplinkResolverViewModel.LaunchSearchFormData) {
        deeplinkResolverRouter.onNewDeeplink(launchSearchFormData)
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }

    /**
     * The view may already be null here, so the toast is skipped, but the router and interactor
     * are still notified.
     */
    private fun showError() {
        view?.showDeeplinkResolveError()
        deeplinkResolverRouter.onDeeplinkError()
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }
}
