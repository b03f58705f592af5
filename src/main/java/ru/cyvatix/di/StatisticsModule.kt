/*
 * Tells Dagger how to build the app's analytics objects: the two flight statistics senders, the
 * referring-screen repository, the GTM and Firebase Analytics clients, the statistics mapper and
 * the holders of filter and results statistics data. @Singleton providers give one instance per
 * component, so every injection site shares it. The unscoped providers build a new object on each
 * injection.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.amplitude.AmplitudeClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.statistics.StatisticsTracker
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.LegacyStatistics
import ru.cyvatix.statistics.ReferringScreenRepository
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.AppBuildInfo

@Module
class StatisticsModule {

    /**
     * Takes the ReferringScreenRepositoryInterface bound below, so it shares that singleton with
     * every other class that injects the interface.
     */
    @Provides
    @Singleton
    fun provideAsAppStatistics(
        statisticsTracker: StatisticsTracker,
        amplitudeTracker: AmplitudeTracker,
        referringScreenRepository: ReferringScreenRepositoryInterface,
        deviceDataProvider: DeviceDataProvider
    ): AsAppStatistics =
        AsAppStatistics(statisticsTracker, amplitudeTracker, referringScreenRepository, deviceDataProvider)

    @Provides
    @Singleton
    fun provideStatistics(
        userIdentificationPrefs: UserIdentificationPrefs,
        amplitudeApi: AmplitudeClient
    ): LegacyStatistics = LegacyStatistics(userIdentificationPrefs, amplitudeApi)

    /**
     * Callers get the interface type only, so the ReferringScreenRepository class can be swapped
     * here without touching them.
     */
    @Provides
    @Singleton
    fun provideReferringScreenRepository(): ReferringScreenRepositoryInterface = ReferringScreenRepository()

    /**
     * Unscoped, so each injection builds its own GtmManager over the same Application,
     * AppPreferences and AppBuildInfo.
     */
    @Provides
    fun provideGtmManager(application: Application, appPreferences: AppPreferences, appBuildInfo: AppBuildInfo): GtmManager =
        GtmManager(application, appPreferences, appBuildInfo)

    /**
     * FirebaseAnalytics.getInstance returns the library's one instance per app, so leaving this
     * unscoped still gives every caller the same client.
     */
    @Provides
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    @Provides
    @Singleton
    fun provideStatisticsMapper(localeRepository: LocaleRepository): StatisticsMapper = StatisticsMapper(localeRepository)

    /**
     * A new repository per injection, each over the SharedPreferences that the component provides.
     */
    @Provides
    fun provideStatsPrefsRepository(prefs: SharedPreferences): StatsPrefsRepository = StatsPrefsRepository(prefs)

    @Provides
    @Singleton
    fun provideFiltersPersistentData(): FiltersStatsPersistentData = FiltersStatsPersistentData()

    @Provides
    @Singleton
    fun provideResultsPersistentData(): ResultsStatsPersistentData = ResultsStatsPersistentData()
}
