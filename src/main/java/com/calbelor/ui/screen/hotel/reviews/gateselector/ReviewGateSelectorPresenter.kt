/*
 * Presenter that binds the initial gate-selector item to the view on attach and then reacts to
 * selections. Each selection is passed to the interactor first, and only then is the bottom sheet
 * closed.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import timber.log.Timber
import javax.inject.Inject

class ReviewGateSelectorPresenter @Inject constructor(
    private val initialData: ReviewGateSelectorComponent.InitialData,
    private val router: AppRouter,
    private val interactor: DetailedReviewsInteractor
) : BasePresenter<ReviewGateSelectorMvpView>() {

    override fun attachView(view: ReviewGateSelectorMvpView) {
        super.attachView(view)
        view.bindTo(initialData.data)
        // The subscription is tied to detach by subscribeUntilDetach. Errors are logged as Timber
        // warnings and do not close the sheet.
        view.observeSelections().subscribeUntilDetach(
            onNext = {
                interactor.handleGateSelect(it.gate)
                router.closeModalBottomSheet()
            },
            onError = Timber::w
        )
    }

}
