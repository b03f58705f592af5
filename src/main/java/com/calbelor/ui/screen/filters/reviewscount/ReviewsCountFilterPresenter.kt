/*
 * Connects a reviews-count filter item to its interactor on attach: view models are fetched on the
 * io scheduler and bound on the ui scheduler, while slider ranges and label clicks become
 * interactor calls. Errors in every stream are logged as Timber warnings.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class ReviewsCountFilterPresenter @Inject constructor(
    private val interactor: ReviewsCountFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsCountFilterContract.View>() {

    override fun attachView(view: ReviewsCountFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        view.sliderRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeSliderRange, Timber::w)
        // Without observeOn, tracking ranges reach the interactor on the thread that emits them,
        // unlike final ranges, which move to io.
        view.sliderRangeChangesTracking()
            .subscribeUntilDetach(interactor::changeSliderRangeTracking, Timber::w)
        view.labelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetFilter() }, Timber::w)
    }
}
