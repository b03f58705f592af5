/*
 * Connects the guests picker view to the shared search-form data and the router. On attach it
 * subscribes to the view's actions until detach, then binds the interactor's latest guests data.
 * Each edit is written straight back to the interactor.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerMvpView.Action.ApplyClicked
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerMvpView.Action.GuestsDataChanged
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import javax.inject.Inject

class GuestsPickerPresenter @Inject constructor(
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter
) : BasePresenter<GuestsPickerMvpView>() {

    override fun attachView(view: GuestsPickerMvpView) {
        super.attachView(view)
        // The subscription is tied to the view's attachment and ends when the view detaches.
        view.observeActions().subscribeUntilDetach(::processViewAction)
        view.bindTo(dataInteractor.getLatestData().guestsData)
    }

    /**
     * Edits are already saved as they happen, so the apply action only needs to close the picker
     * and commits nothing.
     */
    private fun processViewAction(action: GuestsPickerMvpView.Action) {
        when (action) {
            is GuestsDataChanged -> dataInteractor.updateData(action.data)
            is ApplyClicked -> router.closeGuestsPicker()
        }
    }
}
