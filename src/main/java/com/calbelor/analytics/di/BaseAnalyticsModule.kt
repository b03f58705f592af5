/*
 * Builds the base trackers and preferences from the application, the build info, the Amplitude
 * client and the network token, each kept once per container.
 */
package com.calbelor.analytics.di

import android.app.Application
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.di.qualifier.Token
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BaseAnalyticsModule {

    /**
     * One preferences object is shared by the Amplitude tracker and by every caller of
     * analyticsPreferences.
     */
    @Provides
    @Singleton
    fun provideAnalyticsPreferences(app: Application): AnalyticsPreferences = AnalyticsPreferences(app)

    /**
     * The tracker gets the client bound in the builder, not a new client.
     */
    @Provides
    @Singleton
    fun provideAmplitudeTracker(
        app: Application,
        buildInfo: BuildInfo,
        amplitudeClient: AmplitudeClient,
        analyticsPreferences: AnalyticsPreferences
    ): AmplitudeTracker = AmplitudeTracker(app, buildInfo, amplitudeClient, analyticsPreferences)

    @Provides
    @Singleton
    fun provideFlurryTracker(app: Application, buildInfo: BuildInfo): FlurryTracker = FlurryTracker(app, buildInfo)

    /**
     * FirebaseAnalytics.getInstance returns Firebase's process-wide instance for the app's
     * context, so repeated containers still share one.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(app: Application, @Token token: String): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(app)

    /**
     * The token comes from the network keys API through the Token qualifier, so a String bound
     * without that qualifier is not picked up here.
     */
    @Provides
    @Singleton
    fun provideDeprecatedFirebaseTracker(analytics: FirebaseAnalytics, @Token token: String): FirebaseTracker =
        FirebaseTracker(analytics, token)
}
