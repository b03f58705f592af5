/*
 * Actions leave through screenActions; the list comes back through showLoading, then bindTo with
 * the rows and the two flags.
 */
package com.calbelor.ui.screen.hotel.offers

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface OffersView : MvpView {

    val screenActions: Observable<OffersUiAction>

    fun showLoading()

    fun bindTo(items: List<ListItem>, groupByPrice: Boolean, isFiltersInInitialState: Boolean)

    /**
     * Back to the list's top, after the offers changed.
     */
    fun resetScrollState()
}
