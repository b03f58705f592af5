/*
 * Supplies ProfileFeatureDependencies as an anonymous object whose methods each forward to an
 * app-wide holder when called. Nothing is resolved when the object is made, so each holder must be
 * set up before its method is first used. Most methods return whatever their holder's component
 * returns, while the navigator and the version values are built on every call. The sign-in
 * availability and the sign-in processor come from different holders.
 */
package com.calbelor.dependencies

import android.app.Application
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.AccountApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.AppModule
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.dependencies.navigator.ProfileFeatureNavigatorImpl
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import ru.cyvatix.di.AppComponent

/**
 * The profile's dependencies, read from the hotel part's holders made at start; the sign-in's
 * processor is the account sync's (CalbelorAuthProcessor).
 */
fun profileFeatureDependencies(): ProfileFeatureDependencies = object : ProfileFeatureDependencies {
    override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
    override fun appRouter(): AppRouter = ApplicationComponent.get().appRouter()
    override fun profilePreferences(): ProfilePreferences = CoreProfileComponent.get().profilePreferences()
    override fun analyticsPreferences(): AnalyticsPreferences = BaseAnalyticsComponent.get().analyticsPreferences()
    override fun currencyRepository(): CurrencyRepository = CalbelorSdkComponent.get().currencyRepository()
    // Unlike the rest, this comes from a holder outside this app part's packages.
    override fun feedbackEmailComposer(): FeedbackEmailComposer = AppComponent.get().feedbackEmailComposer()
    override fun stringProvider(): StringProvider = CoreUtilsComponent.get().stringProvider()
    override fun accountDataSynchronizer(): AccountDataSynchronizer =
        CoreAccountDataSyncComponent.get().accountDataSynchronizer()
    override fun favoritesSynchronizer(): FavoritesSynchronizer =
        CoreAccountDataSyncComponent.get().favoritesSynchronizer()
    override fun searchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()
    // This is the tracker that the rate-us component memoizes, so the profile shares one tracker,
    // and one preferences object, with every other user of that component instance.
    override fun rateUsConditionsTracker(): RateUsConditionsTracker =
        CoreRateUsComponent.get().rateUsConditionsTracker()
    override fun accountApi(): AccountApi = NetworkComponent.get().accountApi()
    override fun application(): Application = ApplicationComponent.get().application()
    override fun buildInfo(): BuildInfo = ApplicationComponent.get().buildInfo()
    override fun amplitudeTracker(): AmplitudeTracker = BaseAnalyticsComponent.get().amplitudeTracker()
    override fun authAvailability(): AuthFeatureAvailability = CoreAuthComponent.get().authAvailability()
    // Availability comes from the auth holder while the processor comes from the account sync
    // holder, so changing one does not change the other.
    override fun authProcessor(): AuthProcessor = CoreAccountDataSyncComponent.get().authProcessor()
    // Returns a new navigator on every call, built around whatever ApplicationComponent.get
    // returns at that moment.
    override fun externalNavigator(): ProfileFeatureExternalNavigator =
        ProfileFeatureNavigatorImpl(ApplicationComponent.get())
    override fun remoteConfigRepository(): HlRemoteConfigRepository = ApplicationComponent.get().remoteConfigRepository()
    override fun developerFeatureAvailability(): DeveloperFeatureAvailability =
        CoreDeveloperComponent.get().developerFeatureAvailability()
    // Makes a new AppModule on each call only to ask it for the version string of application().
    override fun appVersion(): String = AppModule().appVersion(application())
    // PackageInfo.versionCode is deprecated from API 28 in favour of longVersionCode. This reads
    // the int value for the app's own package, with flags 0 so no extra package data is loaded.
    @Suppress("DEPRECATION")
    override fun appVersionCode(): Int =
        application().packageManager.getPackageInfo(application().packageName, 0).versionCode
}
