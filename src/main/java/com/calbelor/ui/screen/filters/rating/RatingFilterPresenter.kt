/*
 * Connects an attached rating filter view to its interactor. View models are built on the io
 * scheduler and bound on the UI scheduler. Label clicks and rating changes are handled on io.
 * Errors in any stream are logged as Timber warnings.
 */
package com.calbelor.ui.screen.filters.rating

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class RatingFilterPresenter<V : RatingFilterContract.View> @Inject constructor(
    private val interactor: RatingFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // A label click resets the whole filter rather than changing the minimum.
        view.ratingLabelClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.resetRatingFilter() }, Timber::w)

        view.minRatingChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeMinRating, Timber::w)
    }
}
