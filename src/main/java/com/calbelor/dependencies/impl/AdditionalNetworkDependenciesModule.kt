/*
 * Supplies the network layer's error handler, analytics-ID provider and auth-token provider as
 * anonymous objects that delegate to analytics, the trackers and profile preferences. None of the
 * @Provides methods has a scope annotation, so Dagger builds a new object for each injection.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.profile.preferences.ProfilePreferences
import dagger.Module
import dagger.Provides
import timber.log.Timber

@Module
class AdditionalNetworkDependenciesModule {

    @Provides
    fun provideNetworkErrorHandler(appAnalytics: AppAnalytics): NetworkErrorHandler = object : NetworkErrorHandler {
        override fun handleApiError(error: ApiRequestError) {
            // The error is sent as an analytics event before it is logged, so each failed request
            // is both tracked and logged at warning level.
            appAnalytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(error))
            Timber.w(error.exception)
        }
    }

    @Provides
    fun provideAnalyticsIdsProvider(
        amplitudeTracker: AmplitudeTracker,
        firebaseTracker: FirebaseTracker
    ): AnalyticsIdsProvider = object : AnalyticsIdsProvider {
        override fun firebaseUserId(): String? = firebaseTracker.appInstanceId()

        override fun amplitudeDeviceId(): String? = amplitudeTracker.deviceId()
    }

    @Provides
    fun provideAuthJwtProvider(profilePreferences: ProfilePreferences): AuthJwtProvider = object : AuthJwtProvider {
        // An unset preference yields null without calling get(), so callers see a missing token as
        // null.
        override fun authJwt(): String? = profilePreferences.authJwt.let { storageOption ->
            if (storageOption.isSet()) storageOption.get() else null
        }
    }
}
