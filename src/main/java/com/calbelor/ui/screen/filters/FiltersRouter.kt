/*
 * Maps the filters screen's navigation requests onto the app router. Each picker opens as an
 * overlay fragment. The sort choice opens as a modal bottom sheet whose title comes from a string
 * resource, and close steps back. The router keeps no state of its own and carries the
 * @FeatureScope annotation.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.core.R
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.filters.agencies.choice.AgenciesPickerFragment
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.screen.filters.districts.choice.DistrictsPickerFragment
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject

@FeatureScope
class FiltersRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider
) : FiltersContract.Router {

    override fun showHotelNamePicker() {
        // The hotel name picker is built with its constructor, while the other pickers come from
        // create factories.
        appRouter.openOverlay(HotelNamePickerFragment())
    }

    override fun showDistanceTargetPicker() {
        // The distance target picker and the location picker both receive FILTERS as their open
        // source value.
        appRouter.openOverlay(DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.FILTERS))
    }

    override fun showLocationPicker() {
        appRouter.openOverlay(LocationPickerFragment.create(LocationPickerOpenSource.FILTERS))
    }

    override fun showChainsPicker() {
        appRouter.openOverlay(ChainsPickerFragment.create())
    }

    override fun showDistrictsPicker() {
        appRouter.openOverlay(DistrictsPickerFragment.create())
    }

    override fun showAgenciesPicker() {
        appRouter.openOverlay(AgenciesPickerFragment.create())
    }

    override fun showSortMenu() {
        // The title is resolved through StringProvider on each call, not once when the router is
        // built.
        appRouter.openModalBottomSheet(SortChoiceFragment.create(), stringProvider.getString(R.string.hl_sorting))
    }

    override fun close() {
        // Closing is a plain back step on the app router, so it pops whatever screen is currently
        // on top.
        appRouter.back()
    }
}
