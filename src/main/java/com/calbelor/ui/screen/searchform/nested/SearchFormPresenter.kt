/*
 * Presenter of the search form. On attach it replaces a user-location destination with the last
 * known coordinates, sends row taps to the router, and binds every emitted form state to the view.
 * Each of these subscriptions lasts until detach.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.SearchFormView.ViewAction
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import timber.log.Timber
import javax.inject.Inject

/**
 * Shows the form's params as the pickers change them, and opens the picker of the tapped row. A
 * form that searches at the user's location starts from the device's last known location.
 */
@FeatureScope
class SearchFormPresenter @Inject constructor(
    buildInfo: BuildInfo,
    private val dataInteractor: SearchFormDataInteractor,
    destinationHistoryStorage: DestinationHistoryStorage,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    mrButler: MrButler,
    profilePreferences: ProfilePreferences,
    private val router: SearchFormRouter,
    searchPreferences: SearchPreferences,
    searchRepository: SearchRepository
) : BasePresenter<SearchFormView>() {

    override fun attachView(view: SearchFormView) {
        super.attachView(view)
        // The refresh runs before the data subscription, so it is already applied when the view
        // subscribes to the form data. With no known location, the kept destination stays as it
        // is.
        val destination = dataInteractor.latestData.destinationData
        if (destination.type == DestinationType.USER_LOCATION) {
            // Keeps the USER_LOCATION type and only swaps in the current coordinates, so each
            // later attach refreshes them again.
            lastKnownLocationProvider.lastKnownLocation()?.let {
                dataInteractor.updateData(DestinationData.MapPoint(DestinationType.USER_LOCATION, it.toCoordinates()))
            }
        }
        view.actionObservable().subscribeUntilDetach(::processViewAction, Timber::w)
        // bindTo runs for each emission of observeData, on whatever thread that stream uses.
        dataInteractor.observeData().subscribeUntilDetach(view::bindTo, Timber::w)
    }

    private fun processViewAction(action: ViewAction) {
        // Each row opens its own picker. Search closes the form and shows the search through the
        // router.
        when (action) {
            is ViewAction.DestinationClicked -> router.openDestinationPicker()
            is ViewAction.CheckInClicked -> router.openCalendarCheckInPicker()
            is ViewAction.CheckOutClicked -> router.openCalendarCheckOutPicker()
            is ViewAction.GuestsClicked -> router.openGuestsPicker()
            is ViewAction.SearchClicked -> router.closeSearchFormAndShowSearch()
        }
    }
}
