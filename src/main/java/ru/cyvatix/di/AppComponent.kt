/*
 * Declares the app's singleton Dagger graph. The listed modules supply bindings, and the builder
 * adds the Application and the Amplitude client as instances plus a configured AppModule. Each
 * no-argument method hands one binding to code outside the graph. Extending CyvatixDependencies
 * lets the same built component serve as the flight part's dependency provider. The companion
 * keeps that component so get can return it anywhere; init must run before the first get.
 */
package ru.cyvatix.di

import android.app.Application
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.core.statistics.StatisticsTracker
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.bookings.BookingsRepository
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.repositories.partners.PartnersInfoRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.buyreview.BuyReviewApi
import com.ixdelia.navigation.NavigatorHolder
import ru.cyvatix.BusProvider
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.api.currencies.CurrenciesService
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.remoteConfig.RemoteConfigModule
import ru.cyvatix.repositories.autofill.AutofillRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.minprices.MinPricesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter
import ru.cyvatix.screen.documents.PersonalInfoValidator
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.searching.RateInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.appwidget.BestPricesManager
import ru.cyvatix.utils.AppCrashHandler

@Singleton
@Component(
    modules = [
        AppModule::class,
        NetworkModule::class,
        HostConfigModule::class,
        RemoteConfigModule::class,
        StatisticsModule::class,
        DatabaseModule::class,
        SubscriptionsModule::class
    ]
)
/**
 * Each inherited CyvatixDependencies method must also be satisfiable from these modules, or Dagger
 * fails at compile time.
 */
interface AppComponent : CyvatixDependencies {

    /**
     * Provision methods take no arguments; Dagger returns the bound instance and reuses it only
     * when the binding is scoped.
     */
    fun appRouter(): AppRouter

    fun documentsInteractor(): DocumentsInteractor

    fun documentsStatisticsInteractor(): DocumentsStatisticsInteractor

    fun personalInfoValidator(): PersonalInfoValidator

    fun mrzRecognizer(): MrzRecognizer

    fun autofillRepository(): AutofillRepository

    fun searchManager(): SearchManager

    /**
     * The running search: its merged results and its state, for the searching and results screens.
     */
    fun searchDataRepository(): SearchDataRepository

    fun searchParamsRepository(): SearchParamsRepository

    fun searchMetricsRepository(): SearchMetricsRepository

    fun historyRepository(): HistoryRepository

    fun filtersRepository(): FiltersRepository

    fun deviceDataProvider(): DeviceDataProvider

    fun statsPrefsRepository(): StatsPrefsRepository

    fun rxSchedulers(): RxSchedulers

    fun minPricesRepository(): MinPricesRepository

    fun currencyRatesRepository(): CurrencyRatesRepository

    /**
     * A new presenter, with a new interactor that reads the stored search params, for each
     * calendar screen.
     */
    fun calendarPickerPresenter(): CalendarPickerPresenter

    fun inject(activity: MainActivity)

    fun currenciesService(): CurrenciesService

    fun authService(): AuthService

    fun urlShortener(): UrlShortener

    fun socialNetworksLocator(): SocialNetworksLocator

    fun unitSystemFormatter(): UnitSystemFormatter

    fun statisticsMapper(): StatisticsMapper

    fun statisticsTracker(): StatisticsTracker

    fun amplitudeTracker(): AmplitudeTracker

    fun appBuildInfo(): AppBuildInfo

    fun appCrashHandler(): AppCrashHandler

    fun rateInteractor(): RateInteractor

    fun remoteConfigRepository(): AsRemoteConfigRepository

    fun remoteConfig(): RemoteConfig

    fun appsFlyer(): AppsFlyer

    fun referringScreenRepository(): ReferringScreenRepositoryInterface

    fun filtersStatsPersistentData(): FiltersStatsPersistentData

    fun resultsStatsPersistentData(): ResultsStatsPersistentData

    // For the settings, FAQ and contacts screens.

    fun cyvatixDbManager(): CyvatixDbManager

    fun profileStorage(): ProfileStorage

    fun profileRepository(): ProfileRepository

    // For the ticket screens and the purchase browser.

    fun proposalTicketStorage(): ProposalTicketStorage

    fun buyRepository(): BuyRepository

    fun selectedPassengersRepository(): SelectedPassengersRepository

    /**
     * The same members injection for the purchase browser screen.
     */
    fun inject(activity: BrowserActivity)

    fun bookingsRepository(): BookingsRepository

    fun probableBookingsRepository(): ProbableBookingsRepository

    fun partnersInfoRepository(): PartnersInfoRepository

    fun firebaseRepository(): FirebaseRepository

    fun localeRepository(): LocaleRepository

    fun devSettings(): DevSettings

    fun asAppStatistics(): AsAppStatistics

    fun bestPricesManager(): BestPricesManager

    fun mobileInfoService(): MobileInfoApi.Service

    fun afterBuyService(): BuyReviewApi.Service

    fun assistedBookingService(): AssistedBookingService

    fun navigatorHolder(): NavigatorHolder

    fun eventBus(): BusProvider

    fun userIdentificationPrefs(): UserIdentificationPrefs

    /**
     * E-mails to support, with the device's info when asked.
     */
    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun exploreStatistics(): ExploreStatistics

    fun directionViewInteractor(): DirectionViewInteractor

    fun calendarPricesRepository(): CalendarPricesRepository

    fun commonSubscriptionsRepository(): CommonSubscriptionsRepository

    fun directionSubscriptionsRepository(): DirectionSubscriptionsRepository

    fun subscriptionsDBHandler(): SubscriptionsDBHandler

    @Component.Builder
    interface Builder {

        /**
         * Binds the Application as given; the same instance also answers application(), inherited
         * from CyvatixDependencies.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Binds the Amplitude client, which is built outside the graph, as given.
         */
        @BindsInstance
        fun amplitudeClient(amplitudeClient: AmplitudeClient): Builder

        /**
         * Takes a ready AppModule, so its constructor arguments can carry values the graph can't
         * create.
         */
        fun appModule(appModule: AppModule): Builder

        /**
         * Each call builds a fresh graph with its own singletons, so only the component passed to
         * init is the shared one.
         */
        fun build(): AppComponent
    }

    /**
     * Holds the one built component for code that isn't injected.
     */
    companion object {
        /**
         * lateinit: reading it before init throws UninitializedPropertyAccessException rather than
         * yielding null.
         */
        private lateinit var component: AppComponent

        /**
         * Called once by the Application before any screen asks for the graph.
         */
        fun init(appComponent: AppComponent) {
            // A second call replaces the stored component; objects already taken from the old one
            // keep its instances.
            component = appComponent
        }

        /**
         * Returns the same stored instance on every call, so its singleton bindings are shared by
         * all callers.
         */
        fun get(): AppComponent = component
    }
}
