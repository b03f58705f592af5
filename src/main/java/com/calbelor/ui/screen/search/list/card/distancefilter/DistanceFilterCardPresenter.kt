/*
 * Connects the distance card view to its interactor while the view is attached. Models are bound
 * on the UI scheduler. Released distances move to the IO scheduler, are tagged for analytics as
 * applied from results, and are then written to the filter. Every subscription ends on detach, and
 * errors are only logged.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class DistanceFilterCardPresenter @Inject constructor(
    private val interactor: DistanceFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistanceFilterCardContract.View>() {

    override fun attachView(view: DistanceFilterCardContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        // Not moved off the calling thread, because the label model it produces still reaches the
        // view through the UI-scheduled model stream.
        view.distanceTrackingChanges()
            .subscribeUntilDetach(interactor::changeDistanceTracking) { Timber.w(it) }

        view.distanceChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({
                analyticsInteractor.fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
                interactor.changeDistance(it)
            }) { Timber.w(it) }
    }
}
