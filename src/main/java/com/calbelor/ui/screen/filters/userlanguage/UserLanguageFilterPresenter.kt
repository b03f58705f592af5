/*
 * Wires the view to the interactor on attach. View models flow to the view on the ui scheduler,
 * while slider and label events flow back on the io scheduler. All three subscriptions end at
 * detach, and their errors are logged as warnings.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.di.scope.ScreenScope
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class UserLanguageFilterPresenter @Inject constructor(
    private val interactor: UserLanguageFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<UserLanguageFilterContract.View>() {

    override fun attachView(view: UserLanguageFilterContract.View) {
        super.attachView(view)

        // Subscribing happens on io and binding happens on ui.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Filter writes run on io, off the UI thread.
        view.sliderValueChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeSliderValue, Timber::w)

        view.labelsClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeState, Timber::w)
    }
}
