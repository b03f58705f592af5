/*
 * The profile feature reads everything it needs from the host app through these accessors. They
 * cover schedulers, routing, preferences, currency and search repositories, account and favorites
 * sync, analytics, authentication, remote config, build details and an outward navigator. Whatever
 * implements this interface provides every value, and the feature only calls the getters.
 */
package com.calbelor.feature.profile.di

import android.app.Application
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.AccountApi
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface ProfileFeatureDependencies {
    fun rxSchedulers(): RxSchedulers
    fun appRouter(): AppRouter
    fun profilePreferences(): ProfilePreferences
    fun analyticsPreferences(): AnalyticsPreferences
    fun currencyRepository(): CurrencyRepository
    fun feedbackEmailComposer(): FeedbackEmailComposer
    fun stringProvider(): StringProvider
    fun accountDataSynchronizer(): AccountDataSynchronizer
    fun favoritesSynchronizer(): FavoritesSynchronizer
    fun searchRepository(): SearchRepository
    fun rateUsConditionsTracker(): RateUsConditionsTracker
    fun accountApi(): AccountApi
    fun application(): Application
    fun buildInfo(): BuildInfo
    fun amplitudeTracker(): AmplitudeTracker
    fun authAvailability(): AuthFeatureAvailability
    fun authProcessor(): AuthProcessor
    /**
     * Screens and actions that the feature starts but does not build itself go through this
     * navigator.
     */
    fun externalNavigator(): ProfileFeatureExternalNavigator
    fun remoteConfigRepository(): HlRemoteConfigRepository
    fun developerFeatureAvailability(): DeveloperFeatureAvailability
    @AppVersion fun appVersion(): String
    @AppVersion fun appVersionCode(): Int
}
