/*
 * Connects a price filter view to its interactor. When a view attaches, the interactor's
 * view-model is bound to the view, and the view's label clicks, range changes and tracking changes
 * are sent to the interactor. Each stream goes through subscribeUntilDetach, with Timber::w
 * handling errors.
 */
package com.calbelor.ui.screen.filters.price

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

open class PriceFilterPresenter<V : PriceFilterContract.View> @Inject constructor(
    private val interactor: PriceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)
        // The view-model is subscribed on io but observed on ui, so bindTo updates the view on the
        // UI scheduler.
        subscribeUntilDetach(interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui()),
            view::bindTo, Timber::w
        )

        // Clicks and range changes are moved to io before they reach the interactor, which keeps
        // resets and slider updates off the UI scheduler.
        subscribeUntilDetach(view.priceLabelClicks()
            .observeOn(rxSchedulers.io()),
            { interactor.resetPriceFilter() }, Timber::w
        )

        subscribeUntilDetach(view.priceRangeChanges()
            .observeOn(rxSchedulers.io()),
            interactor::changeSliderRange, Timber::w
        )

        // There is no observeOn here, so tracking changes reach the interactor on the thread the
        // view emits them on.
        subscribeUntilDetach(view.priceRangeTrackingChanges(),
            interactor::changePriceRangeTracking, Timber::w
        )
    }
}
