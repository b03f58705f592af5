/*
 * The objects the search form component takes from outside; each method exposes one object the
 * feature injects. The fragment builds an implementation from app-wide components and passes it in
 * before the feature component is built.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.searchform.SearchFormSource
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the search form feature takes from the rest of the app.
 */
interface SearchFormFeatureDependencies {
    fun buildInfo(): BuildInfo
    fun searchPreferences(): SearchPreferences
    fun profilePrefrences(): ProfilePreferences
    /**
     * The presenter receives this, along with the search preferences, history storage and build
     * info, through its constructor.
     */
    fun searchRepository(): SearchRepository
    /** The params the form starts from; null to start from the last ones kept. */
    fun initialSearchParams(): SearchParams?
    fun searchFormSource(): SearchFormSource
    fun destinationHistoryStorage(): DestinationHistoryStorage
    /**
     * The presenter reads this on attach to move a user-location destination to the device's last
     * known coordinates.
     */
    fun lastKnownLocationProvider(): LastKnownLocationProvider
    fun nearestLocationsProvider(): NearestLocationsProvider
    fun mrButler(): MrButler
    fun appRouter(): AppRouter
    fun stringProvider(): StringProvider
    fun externalNavigator(): SearchFormFeatureExternalNavigator
    fun appAnalytics(): AppAnalytics
    fun appAnalyticsInteractor(): AppAnalyticsInteractor
    fun rxSchedulers(): RxSchedulers
    fun calbelorApi(): CalbelorApi
}
