/*
 * Supplies the app analytics data and the app analytics to the container, one of each per
 * container.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppAnalyticsModule {

    /**
     * The data takes no arguments, so it is made directly and kept as the container's singleton.
     */
    @Provides
    @Singleton
    fun provideAppAnalyticsData(): AppAnalyticsData = AppAnalyticsData()

    /**
     * The trackers and preferences come from the base analytics API, and the application and build
     * info come from the application API. The data is this module's own singleton, so the
     * analytics and appAnalyticsData callers share it.
     */
    @Provides
    @Singleton
    fun provideAppAnalytics(
        application: Application,
        buildInfo: BuildInfo,
        analyticsData: AppAnalyticsData,
        preferences: AnalyticsPreferences,
        amplitude: AmplitudeTracker,
        flurryTracker: FlurryTracker
    ): AppAnalytics = AppAnalytics(application, buildInfo, analyticsData, preferences, amplitude, flurryTracker)
}
