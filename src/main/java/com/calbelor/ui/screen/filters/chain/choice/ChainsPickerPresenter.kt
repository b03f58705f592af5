/*
 * Connects the chains picker view to the chains filter interactor. While the view is attached,
 * initialized multi-choice models are passed to the view on the UI scheduler. Debounced item
 * clicks toggle the clicked item's model in the interactor.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.chain.ChainsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChainsPickerPresenter @Inject constructor(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ChainsPickerView>() {

    override fun attachView(view: ChainsPickerView) {
        super.attachView(view)

        // ofType drops every model that is not Initialized, so the view is bound only once the
        // filter has data.
        interactor.viewModel
            .ofType(MultiChoiceFilterModel.Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.itemsClicks
            .debounce(DEBOUNCE_INTERVAL_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .subscribeUntilDetach({
                interactor.toggleItem(it.model)
            }, Timber::w)
    }

    private companion object {
        const val DEBOUNCE_INTERVAL_MS = 50L
    }
}
