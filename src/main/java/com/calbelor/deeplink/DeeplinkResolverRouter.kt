/*
 * Carries out a resolved link. onNewDeeplink first stops any running search and replaces the
 * stored params, then resets navigation; onDeeplinkError takes no action. Every write to
 * preferences and to the search repository happens before a screen is opened.
 */
package com.calbelor.deeplink

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.DeeplinkResolverInteractor.DeeplinkResolverViewModel
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.SearchFragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A resolved link becomes the search form's params (its destination also goes to the history, the
 * link's own currency, if any, to the profile); the hotels tab then shows the search of them with
 * the linked hotel open above it.
 */
@Singleton
class DeeplinkResolverRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val profilePreferences: ProfilePreferences,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository
) {

    fun onNewDeeplink(launchSearchFormData: DeeplinkResolverViewModel.LaunchSearchFormData) {
        val searchParams = launchSearchFormData.searchParams
        // Stops the search that is running with the old params before those params are replaced.
        searchRepository.cancelSearch()
        searchPreferences.searchParams.set(searchParams)
        launchSearchFormData.linkCurrency?.let(profilePreferences.currency::set)
        // Fire and forget: the subscription is not kept and a failure is only logged, so
        // navigation goes on either way.
        destinationHistoryStorage.addItem(searchParams.destinationData)
            .subscribeBy(onError = Timber::w)
        // Closing the overlays and clearing the tab's stack leaves the search screen as the tab's
        // only screen before the hotel is pushed.
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(HotelsTab)
        appRouter.openScreen(SearchFragment.create(searchFeatureDependencies()), HotelsTab, false)
        // Only a destination with a hotel id also opens the hotel screen, on top of the search.
        searchParams.destinationData.hotelId?.let { hotelId ->
            appRouter.openScreen(
                HotelFragment.create(HotelScreenInitialData(hotelId, HotelSource.Results.List, false, 0))
            )
        }
    }

    fun onDeeplinkError() {
    }
}
