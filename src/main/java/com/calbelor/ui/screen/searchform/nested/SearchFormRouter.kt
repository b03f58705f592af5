/*
 * Routes the search form to its nested pickers and away from the form. Destination and date
 * pickers open as overlays and the guests picker opens as a bottom sheet, each built from a
 * subcomponent of the injected feature component. Picking a map point goes through the external
 * navigator, and the result is written to the shared data interactor before all overlays close.
 * Leaving the form closes it, clears the Hotels tab back stack and opens the search screen there.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.core.R
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.LatLng
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * FeatureScope means one instance per scoped component, so every caller resolved from that
 * component shares this router and its disposable.
 */
@FeatureScope
class SearchFormRouter @Inject constructor(
    private val component: SearchFormFeatureComponent,
    private val router: AppRouter,
    private val strings: StringProvider,
    private val externalNavigator: SearchFormFeatureExternalNavigator,
    private val dataInteractor: SearchFormDataInteractor
) {

    /**
     * Holds the location picker subscription so it can be disposed of with any later ones.
     */
    private val disposable = CompositeDisposable()

    fun openDestinationPicker() {
        router.openOverlay(
            DestinationPickerFragment.create(component.destinationPickerComponent())
        )
    }

    /**
     * The external picker starts at the current destination's coordinates, converted to LatLng;
     * the empty onError handler means a failed pick leaves the stored destination untouched.
     */
    fun openMapPointPicker() {
        val currentLocation = dataInteractor.latestData.destinationData
            .location
            .toLatLng()
        externalNavigator.openLocationPicker(currentLocation)
            .subscribeBy(
                onError = {},
                onSuccess = this@SearchFormRouter::processLocationPickerResult
            )
            .addTo(disposable)
    }

    /**
     * Replaces whatever destination was stored with a map point at the picked location, then
     * closes every overlay to show the form again.
     */
    private fun processLocationPickerResult(location: LatLng) {
        dataInteractor.updateData(
            DestinationData.MapPoint(
                destinationType = DestinationType.MAP_POINT,
                location = location.toCoordinates()
            )
        )
        returnToSearchForm()
    }

    /**
     * FULL makes the presenter bind DatesModel.Full, so the user can edit both check-in and
     * check-out.
     */
    fun openCalendarCheckInPicker() {
        val datePickerComponent = component.datesPickerComponentBuilder()
            .typeModule(DatesPickerComponent.DatesPickerModule(DatesPickerType.FULL))
            .build()
        router.openOverlay(
            DatesPickerFragment.create(datePickerComponent)
        )
    }

    /**
     * CHECK_OUT makes the presenter bind the stored check-in as well, but only check-out is
     * written back.
     */
    fun openCalendarCheckOutPicker() {
        val datePickerComponent = component.datesPickerComponentBuilder()
            .typeModule(DatesPickerComponent.DatesPickerModule(DatesPickerType.CHECK_OUT))
            .build()
        router.openOverlay(
            DatesPickerFragment.create(datePickerComponent)
        )
    }

    /**
     * The sheet title comes from string resources, and closeGuestsPicker closes the sheet.
     */
    fun openGuestsPicker() {
        router.openModalBottomSheet(
            GuestsPickerFragment.create(component.guestsPickerComponent()),
            strings.getString(R.string.hl_guests_title)
        )
    }

    fun returnToSearchForm() {
        router.closeAllOverlays()
    }

    fun closeGuestsPicker() {
        router.closeModalBottomSheet()
    }

    /**
     * The order matters: the form closes first, then the back stack is cleared, so the new search
     * screen is pushed onto an empty Hotels tab.
     */
    fun closeSearchFormAndShowSearch() {
        router.closeSearchForm()
        router.clearTabBackStack(HotelsTab)
        router.openScreen(SearchFragment.create(searchFeatureDependencies()), HotelsTab, false)
    }
}
