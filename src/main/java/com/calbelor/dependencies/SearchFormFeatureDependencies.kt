package com.calbelor.dependencies

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.searchform.SearchFormSource
import com.calbelor.dependencies.impl.SearchFormFeatureModule
import com.calbelor.dependencies.navigator.LocationPickerScreenNavigatorImpl
import com.calbelor.dependencies.navigator.SearchFormFeatureNavigatorImpl
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * The search form's dependencies, read from the hotel part's holders made at start. (The
 * generated DaggerSearchFormFeatureDependenciesComponent does the same through FeatureNavigatorApi,
 * whose search and hotel navigators are not built yet.)
 */
fun searchFormFeatureDependencies(
    module: SearchFormFeatureModule = SearchFormFeatureModule(null, SearchFormSource.HOTELS_TAB)
): SearchFormFeatureDependencies = object : SearchFormFeatureDependencies {
    override fun buildInfo(): BuildInfo = ApplicationComponent.get().buildInfo()
    override fun searchPreferences(): SearchPreferences = CalbelorSdkComponent.get().searchPreferences()
    override fun profilePrefrences(): ProfilePreferences = CoreProfileComponent.get().profilePreferences()
    override fun searchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()
    override fun initialSearchParams(): SearchParams? = module.provideInitialSearchParams()
    override fun searchFormSource(): SearchFormSource = module.searchFormSource()
    override fun destinationHistoryStorage(): DestinationHistoryStorage =
        CoreDatabaseComponent.get().destinationHistoryStorage()
    override fun lastKnownLocationProvider(): LastKnownLocationProvider =
        CoreLocationComponent.get().lastKnownLocationProvider()
    override fun nearestLocationsProvider(): NearestLocationsProvider =
        CoreLocationComponent.get().nearestLocationsProvider()
    override fun mrButler(): MrButler = ApplicationComponent.get().mrButler()
    override fun appRouter(): AppRouter = ApplicationComponent.get().appRouter()
    override fun stringProvider(): StringProvider = CoreUtilsComponent.get().stringProvider()
    override fun externalNavigator(): SearchFormFeatureExternalNavigator =
        SearchFormFeatureNavigatorImpl(LocationPickerScreenNavigatorImpl(ApplicationComponent.get()))
    override fun appAnalytics(): AppAnalytics = AppAnalyticsComponent.get().appAnalytics()
    override fun appAnalyticsInteractor(): AppAnalyticsInteractor = AppAnalyticsInteractor(appAnalytics())
    override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
    override fun calbelorApi(): CalbelorApi = NetworkComponent.get().calbelorApi()
}
