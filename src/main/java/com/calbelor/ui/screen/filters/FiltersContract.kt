/*
 * Declares both sides of the filters screen. The View exposes user clicks as Observable<Unit>
 * streams and renders a FiltersViewModel through bindTo, while the Router opens each picker or the
 * sort menu and closes the screen.
 */
package com.calbelor.ui.screen.filters

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface FiltersContract {

    interface View : MvpView {

        fun resetFiltersClicks(): Observable<Unit>

        fun resetFiltersAndSortClicks(): Observable<Unit>

        fun showHotelsClicks(): Observable<Unit>

        fun navigationIconClicks(): Observable<Unit>

        fun bindTo(viewModel: FiltersViewModel)
    }

    interface Router {

        fun showHotelNamePicker()

        fun showDistanceTargetPicker()

        fun showLocationPicker()

        fun showChainsPicker()

        fun showDistrictsPicker()

        fun showAgenciesPicker()

        fun showSortMenu()

        fun close()
    }
}
