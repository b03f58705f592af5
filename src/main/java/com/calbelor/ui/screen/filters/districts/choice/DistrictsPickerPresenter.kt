/*
 * Feeds the districts picker from the districts interactor. Only Initialized models reach the
 * view, and debounced item taps become toggleItem calls; both subscriptions are tied to the view
 * through subscribeUntilDetach.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.districts.DistrictsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DistrictsPickerPresenter @Inject constructor(
    private val interactor: DistrictsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistrictsPickerView>() {

    override fun attachView(view: DistrictsPickerView) {
        super.attachView(view)

        // Other model states are dropped, so the list keeps its last content until an Initialized
        // model arrives.
        interactor.viewModel
            .ofType(MultiChoiceFilterModel.Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Taps less than 50 ms apart collapse into the last one, so a quick double tap toggles
        // once. toggleItem then runs on the computation scheduler.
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
