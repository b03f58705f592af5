/*
 * Connects the detailed reviews view to its interactor, router and analytics data. On attach, view
 * models from the interactor are subscribed on the io scheduler, observed on the ui scheduler and
 * passed to view.bindTo. Each screen action from the view is turned into a router call. Errors on
 * either stream are only logged as Timber warnings, and the reviews-viewed analytics flag is then
 * set.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class DetailedReviewsPresenter @Inject constructor(
    private val rxSchedulers: RxSchedulers,
    private val component: DetailedReviewsComponent,
    private val interactor: DetailedReviewsInteractor,
    private val router: HotelScreenRouter,
    private val analyticsData: HotelAnalyticsData
) : BasePresenter<DetailedReviewsView>() {

    override fun attachView(view: DetailedReviewsView) {
        super.attachView(view)

        // Work runs on the io scheduler, but results come back on the ui scheduler because bindTo
        // updates views.
        subscribeUntilDetach(
            observable = interactor.viewModel()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            onNext = { model -> view.bindTo(model) },
            onError = { throwable -> Timber.w(throwable) }
        )
        // No schedulers are applied here, so router calls run on whichever thread the view emits
        // its actions from.
        subscribeUntilDetach(
            observable = view.screenActions(),
            onNext = { action ->
                when (action) {
                    is DetailedReviewsModel.ScreenAction.OnGateReviewsClick -> {
                        // Only the gate is passed here, while the logo click below also passes a
                        // specific review link.
                        router.openReviewLink(gate = action.gate)
                    }
                    is DetailedReviewsModel.ScreenAction.OnLogoClick -> {
                        router.openReviewLink(
                            gate = action.gate,
                            review = action.link
                        )
                    }
                    is DetailedReviewsModel.ScreenAction.OnGateLabelClick -> {
                        // This screen's component goes in as reviewsGraph, together with the data
                        // carried by the action.
                        router.openGateSelector(
                            reviewsData = action.data,
                            reviewsGraph = component
                        )
                    }
                }
            },
            onError = { throwable -> Timber.w(throwable) }
        )
        // The flag is set on every attach after both subscriptions are registered, so attaching
        // again leaves it true.
        analyticsData.userReviewsViewed.set(true)
    }
}
