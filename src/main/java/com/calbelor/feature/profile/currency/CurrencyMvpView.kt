/*
 * View contract of the currency picker: the view streams query and tap actions and draws the given
 * currencies, marking the one whose code equals selected.
 */
package com.calbelor.feature.profile.currency

import com.calbelor.api.model.Currency
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * The hotel API's currencies, filtered by the app bar's search; a tap picks one.
 */
interface CurrencyMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(currencies: List<Currency>, selected: String)

    sealed class ViewAction {
        data class QueryChanged(val query: String) : ViewAction()
        data class CurrencyClicked(val code: String) : ViewAction()
    }
}
