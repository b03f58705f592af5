/*
 * Drives the filters screen while a view is attached: it streams the interactor's view model into
 * the view and turns the view's click streams into interactor resets, analytics updates and
 * closing the screen. Every subscription made in attachView lasts only until detach, and detaching
 * first reports the close to analytics.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class FiltersPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: FiltersInteractor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FiltersContract.View>() {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)
        // Sets the apply source to GENERAL on every attach, before any stream below is subscribed.
        analyticsInteractor.setApplySource(FiltersAnalytics.FilterApplySource.GENERAL)
        // Builds the view model on the io scheduler and binds it on the ui scheduler; an error is
        // only logged, and in Rx it ends this stream.
        interactor
            .viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // Moves the reset work to io so that the interactor does not run on the thread that
        // delivers the click.
        view.resetFiltersClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetFilters() }, { Timber.w(it) })

        view.resetFiltersAndSortClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                {
                    // Filters are reset first, then sort, both on the io scheduler.
                    interactor.resetFilters()
                    interactor.resetSort()
                },
                { Timber.w(it) }
            )

        view.showHotelsClicks()
            .subscribeUntilDetach(
                {
                    // The closed type is recorded before the router closes the screen.
                    analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.FLOATING_DONE)
                    router.close()
                },
                { Timber.w(it) }
            )

        // The toolbar navigation click only records the closed type; unlike the show-hotels click,
        // it does not call router.close.
        view.navigationIconClicks()
            .subscribeUntilDetach(
                { analyticsInteractor.setClosedType(FiltersAnalytics.FilterClosedType.TOOLBAR_DONE) },
                { Timber.w(it) }
            )
    }

    override fun detachView() {
        // Tracked before super.detachView, while the presenter is still attached; any closed type
        // set by an earlier click is already stored.
        analyticsInteractor.trackGeneralFiltersClosed()
        super.detachView()
    }
}
