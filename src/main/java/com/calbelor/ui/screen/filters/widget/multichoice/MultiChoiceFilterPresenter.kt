/*
 * Shared presenter logic for the multi-choice rows. The action that opens the picker is passed in,
 * so each row decides what a tap opens.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * Binds a multi-choice row to its filter's choices; a tap on the row opens its picker.
 */
open class MultiChoiceFilterPresenter(
    private val interactor: MultiChoiceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val showPicker: () -> Unit
) : BasePresenter<MultiChoiceFilterContract.View>() {

    override fun attachView(view: MultiChoiceFilterContract.View) {
        super.attachView(view)

        // The model is read on io and bound on ui. Clicks need no scheduler change, since they
        // come from the view's own listener.
        interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.clicks()
            .subscribeUntilDetach({ showPicker() }) { Timber.w(it) }
    }
}
