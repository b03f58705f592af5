/*
 * Supplies DeeplinkResolverDependencies by forwarding each method to the holder that owns the
 * object: network, application, utils, SDK, database or profile. Each call reads its holder's get
 * at that time. So this object can be made before those holders are set up, as long as they are
 * set up before the resolver asks.
 */
package com.calbelor.dependencies

import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.DeeplinkResolverDependencies
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

/**
 * The deeplink resolver's dependencies, read from the hotel part's holders made at start.
 */
fun deeplinkResolverDependencies(): DeeplinkResolverDependencies = object : DeeplinkResolverDependencies {
    override fun calbelorApi(): CalbelorApi = NetworkComponent.get().calbelorApi()
    override fun buildInfo(): BuildInfo = ApplicationComponent.get().buildInfo()
    override fun urlShortener(): UrlShortener = NetworkComponent.get().urlShortener()
    override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
    override fun searchPreferences(): SearchPreferences = CalbelorSdkComponent.get().searchPreferences()
    override fun appRouter(): AppRouter = ApplicationComponent.get().appRouter()
    // Read only by the router, which adds each resolved destination to this history.
    override fun destinationHistoryStorage(): DestinationHistoryStorage =
        CoreDatabaseComponent.get().destinationHistoryStorage()
    // The router writes the link's currency here.
    override fun profilePreferences(): ProfilePreferences = CoreProfileComponent.get().profilePreferences()
    // The router cancels the running search through this before storing new params.
    override fun searchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()
}
