/*
 * Builds and holds the app's object graph. The constructor takes the modules, the Application and
 * the AmplitudeClient from Builder, then a chain of initialize methods assigns one Provider field
 * per binding, and the AppComponent methods and inject calls read those fields. Providers wrapped
 * in DoubleCheck create their object on the first get() and return that object afterwards; the
 * others call their factory on every get(). Anonymous Provider bodies read fields only when get()
 * runs, but a provider passed to a Factory.create call is captured then and must already be
 * assigned.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;
import com.ixdelia.utils.distance.UnitSystemFormatter;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.BusProvider;
import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.DevSettingsHostInterceptor;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.api.buyreview.BuyReviewApi;
import ru.cyvatix.api.currencies.CurrenciesService;
import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.mobiletracking.AppInstallTracker;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.api.price_map.PriceMapService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.core.search.SearchService;
import ru.cyvatix.core.statistics.StatisticsTracker;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.api.bookings.BookingsService;
import ru.cyvatix.db.bookings.BookingDao;
import ru.cyvatix.repositories.bookings.BookingsRepository;
import ru.cyvatix.repositories.bookings.ProbableBookingsRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.browser.BrowserActivity_MembersInjector;
import ru.cyvatix.remoteConfig.RemoteConfigModule;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideAbTestsRepositoryFactory;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideRemoteConfigFactory;
import ru.cyvatix.remoteConfig.RemoteConfigModule_ProvideRemoteConfigRepositoryFactory;
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter;
import ru.cyvatix.screen.common.repository.PlacesModelsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.initial.LaunchStatsInteractor;
import ru.cyvatix.screen.initial.TokenRelationsInteractor;
import ru.cyvatix.screen.profile.support.domain.SupportRepository;
import ru.cyvatix.screen.searching.RateInteractor;
import ru.cyvatix.screen.searching.SearchingStatsInteractor;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.LegacyStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.hotels.HotelsPreferencesObserver;
import ru.cyvatix.ui.activity.MainActivity_MembersInjector;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.screen.documents.PersonalInfoValidator;
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.utils.AppCrashHandler;

/**
 * The app graph, in the style of Dagger's generated components: the bindings that a component
 * method reaches have a provider, scoped ones behind DoubleCheck; the others are not set up.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a plain field beside applicationProvider so the places repository, best prices manager
   * and getAppInstallTracker can use it directly. Both hold the one Application given to Builder,
   * which application() also returns.
   */
  public final Application application;

  /**
   * Scoped through DoubleCheck, so MainActivity, BrowserActivity and every
   * calendarPickerPresenter() get the same AppRouter.
   */
  public Provider<AppRouter> provideAppRouterProvider;

  /**
   * Scoped, so both activities receive the same NavigatorHolder instance.
   */
  public Provider<NavigatorHolder> provideNavigatorHolderProvider;

  /**
   * An InstanceFactory, whose get() always returns the Application passed to Builder without
   * constructing anything.
   */
  public Provider<Application> applicationProvider;

  public Provider<AppPreferences> provideAppPreferencesProvider;

  /**
   * Unscoped, so each get() goes back to AppModule. ProfileStorage, search params storage,
   * partners info, autofill, token relations and the calendar picker all read it.
   */
  public Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Scoped RegionProvider; LocaleRepository and the client device info header builder read the
   * same one.
   */
  public Provider<RegionProvider> provideRegionProvider;

  public Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Unscoped, so the statistics, device header builder, DNS and token-relations consumers each
   * receive their own UserIdentificationPrefs built from the Application.
   */
  public Provider<UserIdentificationPrefs> provideUserIdentificationPrefsProvider;

  public Provider<AmplitudeClient> amplitudeClientProvider;

  /**
   * Scoped LegacyStatistics built from UserIdentificationPrefs and the AmplitudeClient. The same
   * instance answers statisticsTracker() and sits behind AsAppStatistics, the A/B test repository,
   * SubscriptionsStatistics and ExploreStatistics.
   */
  public Provider<LegacyStatistics> provideStatisticsProvider;

  public Provider<StatisticsMapper> provideStatisticsMapperProvider;

  /**
   * The filters and results persistent data objects are scoped and built from StatisticsModule
   * alone, with no other dependencies.
   */
  public Provider<FiltersStatsPersistentData> provideFiltersPersistentDataProvider;

  public Provider<ResultsStatsPersistentData> provideResultsPersistentDataProvider;

  /**
   * Unscoped, so every get() wraps the one builder-supplied AmplitudeClient in a new
   * AmplitudeTracker.
   */
  public Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public Provider<ReferringScreenRepositoryInterface> provideReferringScreenRepositoryProvider;

  public Provider<AppBuildInfo> appBuildInfoProvider;

  public Provider<ClientDeviceInfoHeaderBuilder> provideClientDeviceInfoHeaderBuilderProvider;

  /**
   * Unscoped, so each get() builds a new DeviceDataProvider over the Application and the scoped
   * ClientDeviceInfoHeaderBuilder. Every caller gets its own wrapper around shared parts.
   */
  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<AsAppStatistics> provideAsAppStatisticsProvider;

  public Provider<Interceptor> provideClientDeviceInfoHeaderInterceptorProvider;

  public Provider<AppsFlyer> appsFlyerProvider;

  public Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider;

  public Provider<Interceptor> provideOkHttpErrorInterceptorProvider;

  public Provider<Interceptor> provideLoggingInterceptorProvider;

  public Provider<RemoteConfig> provideRemoteConfigProvider;

  /**
   * Scoped repository over the one RemoteConfig; AsDns and remoteConfigRepository() share it.
   */
  public Provider<AsRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  public Provider<FirebaseTracker> firebaseTrackerProvider;

  public Provider<AsDns> provideAsDnsProvider;

  public Provider<Interceptor> provideDnsBypassInterceptorProvider;

  public Provider<Interceptor> provideStethoInterceptorProvider;

  /**
   * Unscoped, so each get() asks NetworkModule for a builder again. The default client, the auth
   * builder and the places, price map and auth services take this provider rather than a finished
   * client.
   */
  public Provider<OkHttpClient.Builder> provideDefaultOkHttpClientBuilderProvider;

  /**
   * Scoped default client, shared by the tracking, Regula, mobile info, mobile intelligence,
   * currencies, subscriptions, min prices, best prices, search, after-buy and URL shortener
   * services.
   */
  public Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  public Provider<RegulaService> provideRegulaServiceProvider;

  public Provider<MobileInfoApi.Service> provideMobileInfoServiceProvider;

  public Provider<MobileIntelligenceApi.Service> provideMobileIntelligenceServiceProvider;

  public Provider<MobileTrackingService> provideMobileTrackingServiceProvider;

  public Provider<StatsPrefsRepository> provideStatsPrefsRepositoryProvider;

  public Provider<RxSchedulers> provideRxSchedulersProvider;

  public Provider<PlacesService> providePlacesServiceProvider;

  /**
   * Scoped second database helper; in this class only PlacesModelsRepository reads it.
   */
  public Provider<OrmLiteSqliteOpenHelper> tmpDatabaseHelperProvider;

  public Provider<PlacesModelsRepository> placesModelsRepositoryProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  public Provider<SearchParamsStorage> searchParamsStorageProvider;

  public Provider<DevSettings> provideDevSettingsProvider;

  /**
   * An unscoped String that HostConfigModule derives from DevSettings; each get() asks the module
   * again.
   */
  public Provider<String> provideForceHostProvider;

  /**
   * Scoped A/B test repository from RemoteConfig and LegacyStatistics; HostsConfig takes it.
   */
  public Provider<AbTestRepository> provideAbTestsRepositoryProvider;

  public Provider<HostsConfig> provideHostConfigProvider;

  public Provider<HistoryService> provideHistoryServiceProvider;

  public Provider<CurrenciesService> provideCurrenciesServiceProvider;

  public Provider<ProfileStorage> provideAuthStorageProvider;

  /**
   * Unscoped, so each get() builds a new JwtHeaderInterceptor over the single ProfileStorage. The
   * auth builder and the buy service therefore hold separate interceptors that read the same
   * storage.
   */
  public Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public Provider<Interceptor> provideUnauthorizedInterceptorProvider;

  /**
   * Unscoped; built from a default builder plus the JWT and unauthorized interceptors, and
   * consumed in this class only by the scoped auth client.
   */
  public Provider<OkHttpClient.Builder> provideAuthOkHttpClientBuilderProvider;

  /**
   * Scoped client behind the history, profile and bookings services.
   */
  public Provider<OkHttpClient> provideAuthOkHttpClientProvider;

  public Provider<UrlShortener> provideUrlShortenerProvider;

  public Provider<ProfileService> provideProfileServiceProvider;

  public Provider<ProfileRepository> provideProfileRepositoryProvider;

  public Provider<AuthService> provideAuthServiceProvider;

  public Provider<SocialNetworksLocator> provideSocialNetworksLocatorProvider;

  /**
   * Scoped main database helper, shared by CyvatixDbManager, PlacesModelsRepository and
   * BookingDao.
   */
  public Provider<OrmLiteSqliteOpenHelper> cyvatixDatabaseHelperProvider;

  /**
   * Scoped manager over the main database helper. History, filters, the subscriptions database
   * handler, partners info, documents and cyvatixDbManager() all use this one.
   */
  public Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public Provider<HistoryRepository> historyRepositoryProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Scoped SearchManager joining HistoryRepository and SearchDataRepository.
   */
  public Provider<SearchManager> searchManagerProvider;

  public Provider<UnitSystemFormatter> provideUnitSystemFormatterProvider;

  public Provider<MinPricesService> provideMinPricesServiceProvider;

  public Provider<BestPricesManager> bestPricesManagerProvider;

  public Provider<PriceMapService> providePriceMapServiceProvider;

  public Provider<SubscriptionsService> provideSubscriptionsServiceProvider;

  /**
   * Scoped handler over the database manager, AppPreferences and currency rates. Both subscription
   * repositories and subscriptionsDBHandler() share it.
   */
  public Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  public Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  public Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  public Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  public Provider<DirectionSubscriptionsRepository> provideDirectionSubscriptionsRepositoryProvider;

  public Provider<ExploreStatistics> exploreStatisticsProvider;

  public Provider<CalendarPricesRepository> calendarPricesRepositoryProvider;

  public Provider<FirebaseInstanceIdInterface> provideFirebaseInstanceIdProvider;

  public Provider<MinPricesRepository> minPricesRepositoryProvider;

  /**
   * Unscoped, so each get() calls BusProvider.getInstance() again through AppModule.
   */
  public Provider<BusProvider> provideEventBusProvider;

  /**
   * Unscoped, so each get() makes a new AppCrashHandler over the default SharedPreferences, and
   * rateInteractor() always gets a fresh one.
   */
  public Provider<AppCrashHandler> provideAppCrashHandlerProvider;

  /**
   * Two SearchService bindings of one type, told apart by field: this one for search ids, the next
   * for search data. Both are passed in that order to SearchDataRepository.
   */
  public Provider<SearchService> provideSearchIdServiceProvider;

  public Provider<SearchService> provideSearchDataServiceProvider;

  public Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  public Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  /**
   * Scoped buy service; in this class BuyRepository is its only consumer.
   */
  public Provider<BuyApi.Service> provideBuyServiceProvider;

  public Provider<BuyRepository> provideBuyRepositoryProvider;

  public Provider<SelectedPassengersRepository> selectedPassengersRepositoryProvider;

  public Provider<BookingsService> provideBookingsServiceProvider;

  public Provider<BookingDao> bookingDaoProvider;

  public Provider<BookingsRepository> bookingsRepositoryProvider;

  public Provider<ProbableBookingsRepository> probableBookingsRepositoryProvider;

  public Provider<PartnersInfoRepository> partnersInfoRepositoryProvider;

  public Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * The source the device info of a feedback e-mail names.
   */
  private static final String FEEDBACK_SOURCE = "feedback";

  public Provider<BuyReviewApi.Service> provideAfterBuyServiceProvider;

  public Provider<AssistedBookingService> provideAssistedBookingServiceProvider;

  /**
   * Runs the initialize methods in an order fixed by what each passes to Factory.create, since
   * those arguments are read at that moment. initialize supplies the core providers for the rest.
   * initializeSubscriptions must follow initializeSearch and initializeCalendar because it hands
   * searchDataRepositoryProvider and currencyRatesRepositoryProvider to factories; run earlier,
   * those factories would receive null. Anonymous providers read fields only inside get(), which
   * no step calls during construction.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      HostConfigModule hostConfigModuleParam, RemoteConfigModule remoteConfigModuleParam,
      StatisticsModule statisticsModuleParam, DatabaseModule databaseModuleParam,
      Application applicationParam, AmplitudeClient amplitudeClientParam) {
    this.application = applicationParam;
    initialize(appModuleParam, networkModuleParam, hostConfigModuleParam, remoteConfigModuleParam,
        statisticsModuleParam, databaseModuleParam, applicationParam, amplitudeClientParam);
    initialize2(networkModuleParam, databaseModuleParam);
    initializeAirportSelector(appModuleParam);
    initializeCalendar(appModuleParam, networkModuleParam);
    initializeRateDialog(appModuleParam);
    initializeSearch(networkModuleParam);
    initializeBuy(appModuleParam, networkModuleParam);
    initializeBookings(appModuleParam, networkModuleParam, databaseModuleParam);
    initializeExplore(networkModuleParam);
    initializeSubscriptions(networkModuleParam, databaseModuleParam);
  }

  /**
   * Builds the subscription bindings: the service on the default client, the database handler, one
   * tasks repository and one statistics object, and the common and direction repositories over
   * them. Everything here is scoped, so both repositories receive the same tasks repository,
   * statistics and database handler.
   */
  private void initializeSubscriptions(final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam) {
    // Made here rather than taken from Builder, so the direction repository binding always uses a
    // default SubscriptionsModule.
    final SubscriptionsModule subscriptionsModuleParam = new SubscriptionsModule();
    this.provideSubscriptionsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSubscriptionsServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.subscriptionsDBHandlerProvider = DoubleCheck.provider(DatabaseModule_SubscriptionDatabaseFactory.create(databaseModuleParam, cyvatixDbManagerProvider, provideAppPreferencesProvider, currencyRatesRepositoryProvider));
    // A local unscoped provider that makes the same BusProvider.getInstance() call as
    // provideEventBusProvider. The tasks repository and the direction repository factory both use
    // it.
    final Provider<BusProvider> busProvider = new Provider<BusProvider>() {
      @Override
      public BusProvider get() {
        return BusProvider.getInstance();
      }
    };
    this.subscriptionTasksRepositoryProvider = DoubleCheck.provider(new Provider<SubscriptionTasksRepository>() {
      @Override
      public SubscriptionTasksRepository get() {
        return new SubscriptionTasksRepository(busProvider.get());
      }
    });
    this.subscriptionsStatisticsProvider = DoubleCheck.provider(new Provider<SubscriptionsStatistics>() {
      @Override
      public SubscriptionsStatistics get() {
        return new SubscriptionsStatistics(provideStatisticsProvider.get());
      }
    });
    this.commonSubscriptionsRepositoryProvider = DoubleCheck.provider(new Provider<CommonSubscriptionsRepository>() {
      @Override
      public CommonSubscriptionsRepository get() {
        // All six arguments come from scoped providers, so this repository shares its storage,
        // instance id, service, database handler, statistics and tasks repository with the rest of
        // the graph.
        return new CommonSubscriptionsRepository(provideAuthStorageProvider.get(), provideFirebaseInstanceIdProvider.get(), provideSubscriptionsServiceProvider.get(), subscriptionsDBHandlerProvider.get(), subscriptionsStatisticsProvider.get(), subscriptionTasksRepositoryProvider.get());
      }
    });
    // Passes providers, not values, so the factory reads them when
    // DirectionSubscriptionsRepository is first requested. searchDataRepositoryProvider is set by
    // initializeSearch, which the constructor runs before this method.
    this.provideDirectionSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory.create(subscriptionsModuleParam, searchDataRepositoryProvider, provideSubscriptionsServiceProvider, deviceDataProvider, subscriptionTasksRepositoryProvider, subscriptionsStatisticsProvider, commonSubscriptionsRepositoryProvider, subscriptionsDBHandlerProvider, applicationProvider, busProvider));
  }

  @Override
  public CommonSubscriptionsRepository commonSubscriptionsRepository() {
    return commonSubscriptionsRepositoryProvider.get();
  }

  /**
   * Reads a scoped provider, so repeated calls return the same repository.
   */
  @Override
  public DirectionSubscriptionsRepository directionSubscriptionsRepository() {
    return provideDirectionSubscriptionsRepositoryProvider.get();
  }

  @Override
  public SubscriptionsDBHandler subscriptionsDBHandler() {
    return subscriptionsDBHandlerProvider.get();
  }

  /**
   * Builds the explore screen's bindings: the price map service, the statistics and the calendar
   * prices repository.
   */
  private void initializeExplore(final NetworkModule networkModuleParam) {
    // Takes the default builder provider, not the scoped client, as the places and auth services
    // do.
    this.providePriceMapServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePriceMapServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    this.exploreStatisticsProvider = DoubleCheck.provider(new Provider<ExploreStatistics>() {
      @Override
      public ExploreStatistics get() {
        return new ExploreStatistics(provideStatisticsProvider.get());
      }
    });
    this.calendarPricesRepositoryProvider = DoubleCheck.provider(new Provider<CalendarPricesRepository>() {
      @Override
      public CalendarPricesRepository get() {
        // Reads provideMinPricesServiceProvider only when get() runs; initializeCalendar assigns
        // it.
        return new CalendarPricesRepository(provideMinPricesServiceProvider.get());
      }
    });
  }

  @Override
  public ExploreStatistics exploreStatistics() {
    return exploreStatisticsProvider.get();
  }

  @Override
  public DirectionViewInteractor directionViewInteractor() {
    // Returns a new interactor on every call, over the scoped price map service and places
    // repository.
    return new DirectionViewInteractor(providePriceMapServiceProvider.get(), placesRepositoryProvider.get());
  }

  @Override
  public CalendarPricesRepository calendarPricesRepository() {
    return calendarPricesRepositoryProvider.get();
  }

  /**
   * Entry point for building the graph; Builder.build decides which inputs are required.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the core bindings: navigation, preferences, locale, statistics, the default and auth
   * OkHttp stacks, remote and host config, the profile and auth services and the main database.
   * Statements run in dependency order, so each create call receives providers assigned above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final HostConfigModule hostConfigModuleParam,
      final RemoteConfigModule remoteConfigModuleParam,
      final StatisticsModule statisticsModuleParam, final DatabaseModule databaseModuleParam,
      final Application applicationParam, final AmplitudeClient amplitudeClientParam) {
    this.provideAppRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModuleParam, applicationProvider));
    // Unscoped, so AppModule returns PreferenceManager's default preferences for the Application
    // on each get().
    this.provideSharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider, provideAppPreferencesProvider);
    this.provideRegionProvider = DoubleCheck.provider(AppModule_ProvideRegionProviderFactory.create(appModuleParam, applicationProvider));
    this.localeRepositoryProvider = DoubleCheck.provider(new Provider<LocaleRepository>() {
      @Override
      public LocaleRepository get() {
        // LocaleRepository combines the Application, AppPreferences and RegionProvider; the
        // StatisticsMapper below takes it.
        return new LocaleRepository(applicationProvider.get(), provideAppPreferencesProvider.get(), provideRegionProvider.get());
      }
    });
    this.provideUserIdentificationPrefsProvider = AppModule_ProvideUserIdentificationPrefsFactory.create(appModuleParam, applicationProvider);
    this.amplitudeClientProvider = InstanceFactory.create(amplitudeClientParam);
    // Takes the unscoped UserIdentificationPrefs provider, but as a DoubleCheck it calls its
    // factory once, so only one UserIdentificationPrefs goes into LegacyStatistics.
    this.provideStatisticsProvider = DoubleCheck.provider(StatisticsModule_ProvideStatisticsFactory.create(statisticsModuleParam, provideUserIdentificationPrefsProvider, amplitudeClientProvider));
    this.provideStatisticsMapperProvider = DoubleCheck.provider(StatisticsModule_ProvideStatisticsMapperFactory.create(statisticsModuleParam, localeRepositoryProvider));
    this.provideFiltersPersistentDataProvider = DoubleCheck.provider(StatisticsModule_ProvideFiltersPersistentDataFactory.create(statisticsModuleParam));
    this.provideResultsPersistentDataProvider = DoubleCheck.provider(StatisticsModule_ProvideResultsPersistentDataFactory.create(statisticsModuleParam));
    this.amplitudeTrackerProvider = new Provider<AmplitudeTracker>() {
      @Override
      public AmplitudeTracker get() {
        return new AmplitudeTracker(amplitudeClientProvider.get());
      }
    };
    this.provideReferringScreenRepositoryProvider = DoubleCheck.provider(StatisticsModule_ProvideReferringScreenRepositoryFactory.create(statisticsModuleParam));
    // Scoped AppBuildInfo that needs no arguments. The header builder, default OkHttp builder, URL
    // shortener, Firebase instance-id choice, rate, calendar and app-install code all share it.
    this.appBuildInfoProvider = DoubleCheck.provider(new Provider<AppBuildInfo>() {
      @Override
      public AppBuildInfo get() {
        return new AppBuildInfo();
      }
    });
    // Scoped header builder from the Application, build info, region and user identification. Both
    // DeviceDataProvider and the device info header interceptor read it.
    this.provideClientDeviceInfoHeaderBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory.create(networkModuleParam, applicationProvider, appBuildInfoProvider, provideRegionProvider, provideUserIdentificationPrefsProvider));
    this.deviceDataProvider = new Provider<DeviceDataProvider>() {
      @Override
      public DeviceDataProvider get() {
        return new DeviceDataProvider(applicationProvider.get(), provideClientDeviceInfoHeaderBuilderProvider.get());
      }
    };
    // LegacyStatistics is the StatisticsTracker binding.
    this.provideAsAppStatisticsProvider = DoubleCheck.provider(StatisticsModule_ProvideAsAppStatisticsFactory.create(statisticsModuleParam, (Provider) provideStatisticsProvider, amplitudeTrackerProvider, provideReferringScreenRepositoryProvider, deviceDataProvider));
    this.provideClientDeviceInfoHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory.create(networkModuleParam, provideClientDeviceInfoHeaderBuilderProvider));
    // Scoped AppsFlyer over the Application; each AppsflyerHeaderInterceptor built below wraps
    // this same instance.
    this.appsFlyerProvider = DoubleCheck.provider(new Provider<AppsFlyer>() {
      @Override
      public AppsFlyer get() {
        return new AppsFlyer(applicationProvider.get());
      }
    });
    // This error interceptor reports through AsAppStatistics and DeviceDataProvider. The assisted
    // booking service gets a separate one, built in initializeSearch.
    this.provideOkHttpErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpErrorInterceptorFactory.create(networkModuleParam, provideAsAppStatisticsProvider, deviceDataProvider));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam));
    this.provideRemoteConfigProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigFactory.create(remoteConfigModuleParam));
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigRepositoryFactory.create(remoteConfigModuleParam, provideRemoteConfigProvider));
    // Unscoped, but its one consumer here, the scoped FirebaseTracker, calls it only once.
    this.provideFirebaseAnalyticsProvider = StatisticsModule_ProvideFirebaseAnalyticsFactory.create(statisticsModuleParam, applicationProvider);
    this.firebaseTrackerProvider = DoubleCheck.provider(new Provider<FirebaseTracker>() {
      @Override
      public FirebaseTracker get() {
        return new FirebaseTracker(provideFirebaseAnalyticsProvider.get());
      }
    });
    // AsDns draws on the remote config repository, the Firebase tracker and user identification.
    // The same scoped instance feeds the DNS bypass interceptor and the default builder.
    this.provideAsDnsProvider = DoubleCheck.provider(NetworkModule_ProvideAsDnsFactory.create(networkModuleParam, provideRemoteConfigRepositoryProvider, firebaseTrackerProvider, provideUserIdentificationPrefsProvider));
    this.provideDnsBypassInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideDnsBypassInterceptorFactory.create(networkModuleParam, provideAsDnsProvider));
    this.provideStethoInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideStethoInterceptorFactory.create(networkModuleParam));
    // The default builder's factory receives every interceptor provider plus AsDns. The inline
    // AppsflyerHeaderInterceptor provider is unscoped, so each builder request gets a new
    // interceptor over the shared AppsFlyer.
    this.provideDefaultOkHttpClientBuilderProvider = NetworkModule_ProvideDefaultOkHttpClientBuilderFactory.create(networkModuleParam, appBuildInfoProvider, provideClientDeviceInfoHeaderInterceptorProvider, new Provider<AppsflyerHeaderInterceptor>() {
      @Override
      public AppsflyerHeaderInterceptor get() {
        return new AppsflyerHeaderInterceptor(appsFlyerProvider.get());
      }
    }, provideOkHttpErrorInterceptorProvider, provideLoggingInterceptorProvider, provideDnsBypassInterceptorProvider, provideStethoInterceptorProvider, provideAsDnsProvider);
    this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultOkHttpClientFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    // The mobile tracking, Regula, mobile info and mobile intelligence services all use the scoped
    // default client.
    this.provideMobileTrackingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileTrackingServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideRegulaServiceProvider = DoubleCheck.provider(NetworkModule_ProvideRegulaServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideMobileInfoServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileInfoServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideMobileIntelligenceServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMobileIntelligenceServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // Unscoped, so each get() builds a new StatsPrefsRepository from the SharedPreferences
    // provider.
    this.provideStatsPrefsRepositoryProvider = StatisticsModule_ProvideStatsPrefsRepositoryFactory.create(statisticsModuleParam, provideSharedPreferencesProvider);
    this.provideRxSchedulersProvider = DoubleCheck.provider(AppModule_ProvideRxSchedulersFactory.create(appModuleParam));
    this.provideDevSettingsProvider = DoubleCheck.provider(AppModule_ProvideDevSettingsFactory.create(appModuleParam, applicationProvider));
    this.provideForceHostProvider = HostConfigModule_ProvideForceHostFactory.create(hostConfigModuleParam, provideDevSettingsProvider);
    // Same raw cast as for AsAppStatistics. Java generics are invariant, so
    // Provider<LegacyStatistics> is passed raw where a StatisticsTracker provider is expected; the
    // class-level unchecked suppression covers the warning.
    this.provideAbTestsRepositoryProvider = DoubleCheck.provider(RemoteConfigModule_ProvideAbTestsRepositoryFactory.create(remoteConfigModuleParam, provideRemoteConfigProvider, (Provider) provideStatisticsProvider));
    // Scoped HostsConfig combining the forced host with the A/B test repository. The currencies,
    // history, profile, bookings and buy services take it.
    this.provideHostConfigProvider = DoubleCheck.provider(HostConfigModule_ProvideHostConfigFactory.create(hostConfigModuleParam, provideForceHostProvider, provideAbTestsRepositoryProvider));
    this.provideCurrenciesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCurrenciesServiceFactory.create(networkModuleParam, provideHostConfigProvider, provideDefaultOkHttpClientProvider));
    // One ProfileStorage for the whole graph, read by the JWT and unauthorized interceptors,
    // history, common subscriptions, documents and profileStorage().
    this.provideAuthStorageProvider = DoubleCheck.provider(AppModule_ProvideAuthStorageFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.jwtHeaderInterceptorProvider = new Provider<JwtHeaderInterceptor>() {
      @Override
      public JwtHeaderInterceptor get() {
        return new JwtHeaderInterceptor(provideAuthStorageProvider.get());
      }
    };
    // Scoped, unlike the JWT interceptor, so every auth builder request gets the same unauthorized
    // interceptor.
    this.provideUnauthorizedInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideUnauthorizedInterceptorFactory.create(networkModuleParam, provideAuthStorageProvider));
    this.provideAuthOkHttpClientBuilderProvider = NetworkModule_ProvideAuthOkHttpClientBuilderFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider, jwtHeaderInterceptorProvider, provideUnauthorizedInterceptorProvider);
    this.provideAuthOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideAuthOkHttpClientFactory.create(networkModuleParam, provideAuthOkHttpClientBuilderProvider));
    this.provideUrlShortenerProvider = DoubleCheck.provider(NetworkModule_ProvideUrlShortenerFactory.create(networkModuleParam, appBuildInfoProvider, provideDefaultOkHttpClientProvider));
    this.provideHistoryServiceProvider = DoubleCheck.provider(NetworkModule_ProvideHistoryServiceFactory.create(networkModuleParam, provideHostConfigProvider, provideAuthOkHttpClientProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(new Provider<ProfileService>() {
      @Override
      public ProfileService get() {
        // Calls the module method directly. checkNotNull throws NullPointerException with this
        // message if it returns null, and that get() then ends without a stored instance.
        return Preconditions.checkNotNull(networkModuleParam.provideProfileService(provideHostConfigProvider.get(), provideAuthOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideProfileRepositoryProvider = DoubleCheck.provider(AppModule_ProvideProfileRepositoryFactory.create(appModuleParam, provideProfileServiceProvider));
    // Takes the default builder provider, not the auth client.
    this.provideAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    this.provideSocialNetworksLocatorProvider = DoubleCheck.provider(AppModule_ProvideSocialNetworksLocatorFactory.create(appModuleParam));
    this.cyvatixDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_CyvatixDatabaseHelperFactory.create(databaseModuleParam, applicationProvider));
    this.cyvatixDbManagerProvider = DoubleCheck.provider(new Provider<CyvatixDbManager>() {
      @Override
      public CyvatixDbManager get() {
        return new CyvatixDbManager(cyvatixDatabaseHelperProvider.get());
      }
    });
    this.historyRepositoryProvider = DoubleCheck.provider(new Provider<HistoryRepository>() {
      @Override
      public HistoryRepository get() {
        // HistoryRepository joins the history service on the auth client, the ProfileStorage and
        // the main database manager.
        return new HistoryRepository(provideHistoryServiceProvider.get(), provideAuthStorageProvider.get(), cyvatixDbManagerProvider.get());
      }
    });
    this.filtersRepositoryProvider = DoubleCheck.provider(new Provider<FiltersRepository>() {
      @Override
      public FiltersRepository get() {
        return new FiltersRepository(cyvatixDbManagerProvider.get());
      }
    });
    this.searchManagerProvider = DoubleCheck.provider(new Provider<SearchManager>() {
      @Override
      public SearchManager get() {
        // searchDataRepositoryProvider is assigned later, in initializeSearch. Reading it inside
        // get() works because the constructor makes no get() calls, so every initialize method has
        // finished first.
        return new SearchManager(historyRepositoryProvider.get(), searchDataRepositoryProvider.get());
      }
    });
  }

  /**
   * Builds the buy flow's bindings: ticket storage over search data, the buy service with its own
   * interceptor set, the buy repository and the selected passengers repository.
   */
  @SuppressWarnings("unchecked")
  private void initializeBuy(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    this.proposalTicketStorageProvider = DoubleCheck.provider(new Provider<ProposalTicketStorage>() {
      @Override
      public ProposalTicketStorage get() {
        // searchDataRepositoryProvider comes from initializeSearch and is read only here inside
        // get().
        return new ProposalTicketStorage(searchDataRepositoryProvider.get());
      }
    });
    // Unlike the other services, this one receives interceptor providers instead of an OkHttp
    // builder: logging and error from initialize, the unscoped JWT provider, and new unscoped
    // providers of AppsflyerHeaderInterceptor over the shared AppsFlyer and
    // DevSettingsHostInterceptor over DevSettings.
    this.provideBuyServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBuyServiceFactory.create(networkModuleParam, provideHostConfigProvider, provideLoggingInterceptorProvider, provideOkHttpErrorInterceptorProvider, new Provider<AppsflyerHeaderInterceptor>() {
      @Override
      public AppsflyerHeaderInterceptor get() {
        return new AppsflyerHeaderInterceptor(appsFlyerProvider.get());
      }
    }, jwtHeaderInterceptorProvider, new Provider<DevSettingsHostInterceptor>() {
      @Override
      public DevSettingsHostInterceptor get() {
        return new DevSettingsHostInterceptor(provideDevSettingsProvider.get());
      }
    }));
    this.provideBuyRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBuyRepositoryFactory.create(appModuleParam, provideBuyServiceProvider));
    // Scoped with no dependencies, so every selectedPassengersRepository() call returns this one
    // object for the component's life.
    this.selectedPassengersRepositoryProvider = DoubleCheck.provider(new Provider<SelectedPassengersRepository>() {
      @Override
      public SelectedPassengersRepository get() {
        return new SelectedPassengersRepository();
      }
    });
  }

  /**
   * Builds the bookings bindings: the service on the auth client, the DAO on the main database
   * helper, the two bookings repositories and the partners info repository.
   */
  @SuppressWarnings("unchecked")
  private void initializeBookings(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam) {
    this.provideBookingsServiceProvider = DoubleCheck.provider(new Provider<BookingsService>() {
      @Override
      public BookingsService get() {
        // Same null check as the profile service, so a null BookingsService from the module throws
        // NullPointerException from get().
        return Preconditions.checkNotNull(networkModuleParam.provideBookingsService(provideHostConfigProvider.get(), provideAuthOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.bookingDaoProvider = DoubleCheck.provider(DatabaseModule_BookingDaoFactory.create(databaseModuleParam, cyvatixDatabaseHelperProvider));
    this.bookingsRepositoryProvider = DoubleCheck.provider(new Provider<BookingsRepository>() {
      @Override
      public BookingsRepository get() {
        // BookingsRepository and ProbableBookingsRepository share the one scoped BookingsService.
        return new BookingsRepository(bookingDaoProvider.get(), provideBookingsServiceProvider.get());
      }
    });
    this.probableBookingsRepositoryProvider = DoubleCheck.provider(new Provider<ProbableBookingsRepository>() {
      @Override
      public ProbableBookingsRepository get() {
        return new ProbableBookingsRepository(provideBookingsServiceProvider.get());
      }
    });
    this.partnersInfoRepositoryProvider = DoubleCheck.provider(new Provider<PartnersInfoRepository>() {
      @Override
      public PartnersInfoRepository get() {
        // AssetManager comes from a direct static call to the AppModule factory instead of a
        // provider field. Because this provider is scoped, the call happens once.
        return new PartnersInfoRepository(provideSharedPreferencesProvider.get(), provideMobileInfoServiceProvider.get(), AppModule_ProvideAssetsFactory.provideAssets(appModuleParam, applicationProvider.get()), cyvatixDbManagerProvider.get());
      }
    });
  }

  /**
   * Builds the places and search-parameter bindings: the places service, the second database
   * helper, the places repositories, SearchParamsStorage and the hotels observer that depends on
   * it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam) {
    this.providePlacesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePlacesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientBuilderProvider));
    this.tmpDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_TmpDatabaseHelperFactory.create(databaseModuleParam, applicationProvider));
    this.placesModelsRepositoryProvider = DoubleCheck.provider(new Provider<PlacesModelsRepository>() {
      @Override
      public PlacesModelsRepository get() {
        // PlacesModelsRepository reads from both database helpers, the places service and
        // AppPreferences.
        return new PlacesModelsRepository(cyvatixDatabaseHelperProvider.get(), tmpDatabaseHelperProvider.get(), providePlacesServiceProvider.get(), provideAppPreferencesProvider.get());
      }
    });
    this.placesRepositoryProvider = DoubleCheck.provider(new Provider<PlacesRepository>() {
      @Override
      public PlacesRepository get() {
        return new PlacesRepository(placesModelsRepositoryProvider.get(), application);
      }
    });
    this.searchParamsStorageProvider = DoubleCheck.provider(new Provider<SearchParamsStorage>() {
      @Override
      public SearchParamsStorage get() {
        // SearchParamsStorage combines AppPreferences, PlacesRepository and SharedPreferences.
        // MainActivity, the calendar picker interactor and HotelsPreferencesObserver all share the
        // scoped instance.
        return new SearchParamsStorage(provideAppPreferencesProvider.get(), placesRepositoryProvider.get(), provideSharedPreferencesProvider.get());
      }
    });
    this.hotelsPreferencesObserverProvider = DoubleCheck.provider(new Provider<HotelsPreferencesObserver>() {
      @Override
      public HotelsPreferencesObserver get() {
        return new HotelsPreferencesObserver(provideAppPreferencesProvider.get(), searchParamsStorageProvider.get());
      }
    });
  }

  @SuppressWarnings("unchecked")
  private void initializeAirportSelector(final AppModule appModuleParam) {
    // Unscoped, so unitSystemFormatter() returns a new formatter on each call.
    this.provideUnitSystemFormatterProvider = AppModule_ProvideUnitSystemFormatterFactory.create(appModuleParam, applicationProvider);
  }

  @SuppressWarnings("unchecked")
  private void initializeCalendar(final AppModule appModuleParam,
      final NetworkModule networkModuleParam) {
    this.provideMinPricesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMinPricesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // Kept as a local, not a field; in this class only the BestPricesManager provider reaches it,
    // through its anonymous class.
    final Provider<BestPricesService> provideBestPricesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBestPricesServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // Scoped, so AppModule's choice of Firebase instance-id implementation is made once from
    // AppBuildInfo, at first get().
    this.provideFirebaseInstanceIdProvider = DoubleCheck.provider(AppModule_ProvideFirebaseInstanceIdFactory.create(appModuleParam, appBuildInfoProvider));
    this.bestPricesManagerProvider = DoubleCheck.provider(new Provider<BestPricesManager>() {
      @Override
      public BestPricesManager get() {
        // The PriceMapFiltersRepository is created inline over SharedPreferences, so it belongs to
        // this BestPricesManager alone.
        return new BestPricesManager(application, new PriceMapFiltersRepository(provideSharedPreferencesProvider.get()), provideBestPricesServiceProvider.get(), placesRepositoryProvider.get());
      }
    });
    this.currencyRatesRepositoryProvider = DoubleCheck.provider(new Provider<CurrencyRatesRepository>() {
      @Override
      public CurrencyRatesRepository get() {
        // CurrencyRatesRepository uses the currencies service and AppPreferences; the
        // subscriptions database handler takes it in initializeSubscriptions.
        return new CurrencyRatesRepository(provideCurrenciesServiceProvider.get(), provideAppPreferencesProvider.get());
      }
    });
    this.minPricesRepositoryProvider = DoubleCheck.provider(new Provider<MinPricesRepository>() {
      @Override
      public MinPricesRepository get() {
        return new MinPricesRepository(provideMinPricesServiceProvider.get());
      }
    });
    this.provideEventBusProvider = AppModule_ProvideEventBusFactory.create(appModuleParam);
  }

  @SuppressWarnings("unchecked")
  private void initializeRateDialog(final AppModule appModuleParam) {
    // Unscoped crash-handler binding over SharedPreferences, read by appCrashHandler() and
    // rateInteractor().
    this.provideAppCrashHandlerProvider = AppModule_ProvideAppCrashHandlerFactory.create(appModuleParam, provideSharedPreferencesProvider);
  }

  @SuppressWarnings("unchecked")
  private void initializeSearch(final NetworkModule networkModuleParam) {
    this.provideSearchIdServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSearchIdServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.provideSearchDataServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSearchDataServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    this.searchParamsRepositoryProvider = DoubleCheck.provider(new Provider<SearchParamsRepository>() {
      @Override
      public SearchParamsRepository get() {
        return new SearchParamsRepository();
      }
    });
    this.searchMetricsRepositoryProvider = DoubleCheck.provider(new Provider<SearchMetricsRepository>() {
      @Override
      public SearchMetricsRepository get() {
        return new SearchMetricsRepository();
      }
    });
    this.searchDataRepositoryProvider = DoubleCheck.provider(new Provider<SearchDataRepository>() {
      @Override
      public SearchDataRepository get() {
        // SearchDataRepository joins both search services with the scoped params and metrics
        // repositories. searchParamsRepository() and searchMetricsRepository() therefore return
        // the same objects it uses.
        return new SearchDataRepository(provideSearchIdServiceProvider.get(), provideSearchDataServiceProvider.get(), searchParamsRepositoryProvider.get(), searchMetricsRepositoryProvider.get());
      }
    });
    this.provideAfterBuyServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAfterBuyServiceFactory.create(networkModuleParam, provideDefaultOkHttpClientProvider));
    // The assisted error interceptor provider is made inline and scoped, not stored in a field. It
    // reports through the same AsAppStatistics and DeviceDataProvider bindings as the default
    // error interceptor.
    this.provideAssistedBookingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAssistedBookingServiceFactory.create(networkModuleParam, DoubleCheck.provider(NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory.create(networkModuleParam, provideAsAppStatisticsProvider, deviceDataProvider)), provideLoggingInterceptorProvider));
  }

  @Override
  public Application application() {
    // Returns the stored field, the same object applicationProvider gives.
    return application;
  }

  @Override
  public RemoteConfig remoteConfig() {
    return provideRemoteConfigProvider.get();
  }

  @Override
  public AppRouter appRouter() {
    return provideAppRouterProvider.get();
  }

  @Override
  public PlacesRepository placesRepository() {
    return placesRepositoryProvider.get();
  }

  @Override
  public SearchParamsStorage searchParamsStorage() {
    return searchParamsStorageProvider.get();
  }

  @Override
  public SearchManager searchManager() {
    return searchManagerProvider.get();
  }

  @Override
  public SearchDataRepository searchDataRepository() {
    return searchDataRepositoryProvider.get();
  }

  @Override
  public SearchParamsRepository searchParamsRepository() {
    return searchParamsRepositoryProvider.get();
  }

  @Override
  public HistoryRepository historyRepository() {
    return historyRepositoryProvider.get();
  }

  @Override
  public FiltersRepository filtersRepository() {
    return filtersRepositoryProvider.get();
  }

  @Override
  public PlacesService placesService() {
    return providePlacesServiceProvider.get();
  }

  @Override
  public CurrenciesService currenciesService() {
    return provideCurrenciesServiceProvider.get();
  }

  @Override
  public ProfileStorage profileStorage() {
    return provideAuthStorageProvider.get();
  }

  @Override
  public ProposalTicketStorage proposalTicketStorage() {
    return proposalTicketStorageProvider.get();
  }

  @Override
  public BuyRepository buyRepository() {
    return provideBuyRepositoryProvider.get();
  }

  @Override
  public SelectedPassengersRepository selectedPassengersRepository() {
    return selectedPassengersRepositoryProvider.get();
  }

  @Override
  public BookingsRepository bookingsRepository() {
    return bookingsRepositoryProvider.get();
  }

  @Override
  public ProbableBookingsRepository probableBookingsRepository() {
    return probableBookingsRepositoryProvider.get();
  }

  @Override
  public CurrencyRatesRepository currencyRatesRepository() {
    return currencyRatesRepositoryProvider.get();
  }

  @Override
  public PartnersInfoRepository partnersInfoRepository() {
    return partnersInfoRepositoryProvider.get();
  }

  @Override
  public ProfileRepository profileRepository() {
    return provideProfileRepositoryProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return provideUrlShortenerProvider.get();
  }

  @Override
  public AuthService authService() {
    return provideAuthServiceProvider.get();
  }

  @Override
  public SocialNetworksLocator socialNetworksLocator() {
    return provideSocialNetworksLocatorProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    return provideAppPreferencesProvider.get();
  }

  @Override
  public UnitSystemFormatter unitSystemFormatter() {
    return provideUnitSystemFormatterProvider.get();
  }

  @Override
  public DeviceDataProvider deviceDataProvider() {
    return deviceDataProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public StatsPrefsRepository statsPrefsRepository() {
    return provideStatsPrefsRepositoryProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return provideRxSchedulersProvider.get();
  }

  @Override
  public MinPricesRepository minPricesRepository() {
    return minPricesRepositoryProvider.get();
  }

  @Override
  public CalendarPickerPresenter calendarPickerPresenter() {
    // Returns a new presenter on each call, with a new CalendarPickerInteractor, the shared
    // AppRouter and an event bus fetched again through the unscoped provider.
    return new CalendarPickerPresenter(getCalendarPickerInteractor(), provideAppRouterProvider.get(), provideEventBusProvider.get());
  }

  @Override
  public StatisticsMapper statisticsMapper() {
    return provideStatisticsMapperProvider.get();
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    // Returns the scoped LegacyStatistics as the StatisticsTracker type.
    return provideStatisticsProvider.get();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    // Returns a new AmplitudeTracker on each call, over the one AmplitudeClient.
    return amplitudeTrackerProvider.get();
  }

  @Override
  public AppsFlyer appsFlyer() {
    return appsFlyerProvider.get();
  }

  @Override
  public AppBuildInfo appBuildInfo() {
    return appBuildInfoProvider.get();
  }

  @Override
  public SearchMetricsRepository searchMetricsRepository() {
    return searchMetricsRepositoryProvider.get();
  }

  @Override
  public ReferringScreenRepositoryInterface referringScreenRepository() {
    return provideReferringScreenRepositoryProvider.get();
  }

  @Override
  public FiltersStatsPersistentData filtersStatsPersistentData() {
    return provideFiltersPersistentDataProvider.get();
  }

  @Override
  public ResultsStatsPersistentData resultsStatsPersistentData() {
    return provideResultsPersistentDataProvider.get();
  }

  @Override
  public CyvatixDbManager cyvatixDbManager() {
    return cyvatixDbManagerProvider.get();
  }

  @Override
  public LocaleRepository localeRepository() {
    return localeRepositoryProvider.get();
  }

  @Override
  public DevSettings devSettings() {
    return provideDevSettingsProvider.get();
  }

  @Override
  public AsAppStatistics asAppStatistics() {
    return provideAsAppStatisticsProvider.get();
  }

  @Override
  public FirebaseRepository firebaseRepository() {
    // Returns a new FirebaseRepository on each call, over the scoped instance-id object.
    return new FirebaseRepository(provideFirebaseInstanceIdProvider.get());
  }

  @Override
  public BuyReviewApi.Service afterBuyService() {
    return provideAfterBuyServiceProvider.get();
  }

  @Override
  public AssistedBookingService assistedBookingService() {
    return provideAssistedBookingServiceProvider.get();
  }

  @Override
  public NavigatorHolder navigatorHolder() {
    return provideNavigatorHolderProvider.get();
  }

  /**
   * Goes through the unscoped event-bus provider, so BusProvider.getInstance() runs again on each
   * call.
   */
  @Override
  public BusProvider eventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public UserIdentificationPrefs userIdentificationPrefs() {
    // Unscoped, so each call returns a new UserIdentificationPrefs.
    return provideUserIdentificationPrefsProvider.get();
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    // The second argument is a lambda, so no DeviceDataProvider is built here. Each time the
    // composer invokes it, a new DeviceDataProvider is made and getDeviceInfo is called with
    // FEEDBACK_SOURCE.
    return new FeedbackEmailComposer(SupportRepository.SUPPORT_EMAIL, () -> deviceDataProvider.get().getDeviceInfo(FEEDBACK_SOURCE));
  }

  @Override
  public MobileInfoApi.Service mobileInfoService() {
    return provideMobileInfoServiceProvider.get();
  }

  @Override
  public MobileIntelligenceApi.Service mobileIntelligenceService() {
    return provideMobileIntelligenceServiceProvider.get();
  }

  @Override
  public BestPricesManager bestPricesManager() {
    return bestPricesManagerProvider.get();
  }

  @Override
  public AppCrashHandler appCrashHandler() {
    return provideAppCrashHandlerProvider.get();
  }

  @Override
  public RateInteractor rateInteractor() {
    // Returns a new RateInteractor on each call. The AppCrashHandler and SearchingStatsInteractor
    // inside it are new too; the stats prefs and build info come from their providers.
    return new RateInteractor(provideStatsPrefsRepositoryProvider.get(), appBuildInfoProvider.get(), provideAppCrashHandlerProvider.get(), getSearchingStatsInteractor());
  }

  @Override
  public AsRemoteConfigRepository remoteConfigRepository() {
    return provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public DocumentsInteractor documentsInteractor() {
    // This interactor and the objects returned from here to autofillRepository() are built anew on
    // every call, over dependencies taken from the providers above.
    return new DocumentsInteractor(cyvatixDbManagerProvider.get(), provideAuthStorageProvider.get());
  }

  @Override
  public DocumentsStatisticsInteractor documentsStatisticsInteractor() {
    return new DocumentsStatisticsInteractor(provideAsAppStatisticsProvider.get());
  }

  @Override
  public PersonalInfoValidator personalInfoValidator() {
    return new PersonalInfoValidator();
  }

  @Override
  public MrzRecognizer mrzRecognizer() {
    return new MrzRecognizer(provideRegulaServiceProvider.get(), applicationProvider.get());
  }

  @Override
  public AutofillRepository autofillRepository() {
    return new AutofillRepository(provideSharedPreferencesProvider.get(), provideMobileInfoServiceProvider.get());
  }

  @Override
  public void inject(MainActivity activity) {
    // Field injection for an activity the system created; injectMainActivity does the work.
    injectMainActivity(activity);
  }

  @Override
  public void inject(BrowserActivity activity) {
    injectBrowserActivity(activity);
  }

  private LaunchStatsInteractor getLaunchStatsInteractor() {
    // The private get methods build a new object per call. They serve only activity injection,
    // calendarPickerPresenter() and rateInteractor().
    return new LaunchStatsInteractor(provideAsAppStatisticsProvider.get());
  }

  private TokenRelationsInteractor getTokenRelationsInteractor() {
    // TokenRelationsInteractor combines the mobile tracking service, a fresh
    // UserIdentificationPrefs and SharedPreferences.
    return new TokenRelationsInteractor(provideMobileTrackingServiceProvider.get(), provideUserIdentificationPrefsProvider.get(), provideSharedPreferencesProvider.get());
  }

  private AppInstallTracker getAppInstallTracker() {
    // Both AppsFlyer arguments are the same scoped instance, one passed directly and one wrapped
    // in a new AppsflyerRepository. AppInstallStatsInteractor is also built inline over
    // AsAppStatistics.
    return new AppInstallTracker(appsFlyerProvider.get(), appBuildInfoProvider.get(), new AppsflyerRepository(appsFlyerProvider.get()), deviceDataProvider.get(), provideStatsPrefsRepositoryProvider.get(), provideMobileTrackingServiceProvider.get(), application, provideRxSchedulersProvider.get(), new AppInstallStatsInteractor(provideAsAppStatisticsProvider.get()));
  }

  private SearchingStatsInteractor getSearchingStatsInteractor() {
    return new SearchingStatsInteractor(provideAsAppStatisticsProvider.get());
  }

  private CalendarPickerInteractor getCalendarPickerInteractor() {
    return new CalendarPickerInteractor(provideSharedPreferencesProvider.get(), minPricesRepositoryProvider.get(), searchParamsStorageProvider.get(), placesRepositoryProvider.get(), deviceDataProvider.get(), appBuildInfoProvider.get());
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Sets the nine members in this order. The router, holder, preferences, locale repository,
    // search params storage and hotels observer are scoped and shared. The three interactors are
    // new for each injection, so a recreated MainActivity gets fresh ones.
    MainActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    MainActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    MainActivity_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
    MainActivity_MembersInjector.injectLocaleRepository(instance, localeRepositoryProvider.get());
    MainActivity_MembersInjector.injectLaunchStatsInteractor(instance, getLaunchStatsInteractor());
    MainActivity_MembersInjector.injectTokenRelationsInteractor(instance, getTokenRelationsInteractor());
    MainActivity_MembersInjector.injectAppInstallTracker(instance, getAppInstallTracker());
    MainActivity_MembersInjector.injectSearchParamsStorage(instance, searchParamsStorageProvider.get());
    MainActivity_MembersInjector.injectHotelsPreferencesObserver(instance, hotelsPreferencesObserverProvider.get());
    return instance;
  }

  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    // BrowserActivity receives the same AppRouter and NavigatorHolder instances as MainActivity.
    BrowserActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    BrowserActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    return instance;
  }

  /**
   * Collects the builder inputs: AppModule is optional, while the Application and AmplitudeClient
   * must be set before build().
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private AmplitudeClient amplitudeClient;

    @Override
    public Builder application(Application application) {
      // checkNotNull rejects a null argument at once with NullPointerException, so a null never
      // reaches build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder amplitudeClient(AmplitudeClient amplitudeClient) {
      this.amplitudeClient = Preconditions.checkNotNull(amplitudeClient);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // AppModule has no constructor parameters, so this default is the same as passing new
      // AppModule().
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming the missing type if application or amplitudeClient was
      // never set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(amplitudeClient, AmplitudeClient.class);
      // The other five modules are always created new here; callers cannot replace them through
      // this Builder.
      return new DaggerAppComponent(appModule, new NetworkModule(), new HostConfigModule(), new RemoteConfigModule(), new StatisticsModule(), new DatabaseModule(), application, amplitudeClient);
    }
  }
}
