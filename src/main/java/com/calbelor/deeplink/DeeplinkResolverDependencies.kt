/*
 * Lists what the resolver component can hand to its classes. The interactor takes the API, build
 * info, URL shortener, schedulers and search preferences. The router takes the app router, build
 * info, destination history, profile preferences, search preferences and search repository.
 */
package com.calbelor.deeplink

import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the deeplink resolver takes from the app.
 */
interface DeeplinkResolverDependencies {
    fun calbelorApi(): CalbelorApi
    fun buildInfo(): BuildInfo
    fun urlShortener(): UrlShortener
    fun rxSchedulers(): RxSchedulers
    fun searchPreferences(): SearchPreferences
    fun appRouter(): AppRouter
    fun destinationHistoryStorage(): DestinationHistoryStorage
    fun profilePreferences(): ProfilePreferences
    fun searchRepository(): SearchRepository
}
