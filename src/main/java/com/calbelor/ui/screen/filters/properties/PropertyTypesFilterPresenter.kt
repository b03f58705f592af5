/*
 * Connects a property-type filter view to its interactor when the view attaches. View-model
 * emissions are subscribed on io and delivered to the view's bindTo on ui. Three view toggle
 * streams are moved to io before they call the matching interactor methods. Every subscription
 * goes through subscribeUntilDetach, and errors go to Timber.w.
 */
package com.calbelor.ui.screen.filters.properties

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class PropertyTypesFilterPresenter @Inject constructor(
    @JvmField val interactor: PropertyTypesFilterContract.Interactor,
    @JvmField val rxSchedulers: RxSchedulers
) : BasePresenter<PropertyTypesFilterContract.View>() {

    override fun attachView(view: PropertyTypesFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Each toggle event is handed to the interactor on the io scheduler, which keeps the
        // interactor's handling off the ui thread.
        view.togglePropertyType()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::togglePropertyType, Timber::w)

        view.toggleExcludeDormitories()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::toggleExcludeDormitories, Timber::w)

        view.toggleExcludeSoldOutProperties()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::toggleExcludeSoldOutProperties, Timber::w)
    }
}
