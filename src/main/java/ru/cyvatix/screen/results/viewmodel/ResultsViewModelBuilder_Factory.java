/*
 * Creates ResultsViewModelBuilder objects for Dagger from seventeen providers, one for each
 * dependency of the builder. The constructor and create() only store the providers and resolve
 * nothing. Each get() call then pulls one value from every provider, in the builder's constructor
 * parameter order, and passes them to a new ResultsViewModelBuilder. newInstance() takes
 * dependencies that are already resolved and builds the same object without any provider, so all
 * three paths must keep the same argument order.
 */
package ru.cyvatix.screen.results.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.CityNameProvider;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so the graph can hand this
 * object to anything that asks for a Provider<ResultsViewModelBuilder>, or call get() itself.
 */
public final class ResultsViewModelBuilder_Factory implements Factory<ResultsViewModelBuilder> {
  /**
   * Each field holds a provider, not a resolved value, so every get() asks it again. Whether that
   * returns a shared instance or a fresh one depends on how the binding is scoped in the
   * component.
   */
  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<SmartCardsRepository> smartCardsRepositoryProvider;

  public final Provider<DirectFlightsRepository> directFlightsRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<AdvertisementHolder> advertisementHolderProvider;

  public final Provider<AdvertTicketRepository> advertTicketRepositoryProvider;

  public final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public final Provider<PriceCalendarLoader> priceCalendarLoaderProvider;

  public final Provider<SearchInfo> searchInfoProvider;

  public final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  public final Provider<PlacesRepository> placesRepositoryProvider;

  public final Provider<CityNameProvider> cityNameProvider;

  public final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public final Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  /**
   * Stores the providers without calling any of them, so building the factory never triggers
   * construction of the dependencies.
   */
  public ResultsViewModelBuilder_Factory(
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SmartCardsRepository> smartCardsRepositoryProvider,
      Provider<DirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AdvertisementHolder> advertisementHolderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PriceCalendarLoader> priceCalendarLoaderProvider,
      Provider<SearchInfo> searchInfoProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CityNameProvider> cityNameProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    // Each field is assigned once here and never reassigned. Null providers are not checked and
    // would only fail when get() calls them.
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.smartCardsRepositoryProvider = smartCardsRepositoryProvider;
    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.advertisementHolderProvider = advertisementHolderProvider;
    this.advertTicketRepositoryProvider = advertTicketRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.priceCalendarLoaderProvider = priceCalendarLoaderProvider;
    this.searchInfoProvider = searchInfoProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.cityNameProvider = cityNameProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.segmentViewModelBuilderProvider = segmentViewModelBuilderProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  /**
   * Creates a new ResultsViewModelBuilder on every call, because this class caches no instance.
   * Arguments are pulled in constructor order, from the remote config repository first to
   * AppBuildInfo last. If any provider's get() throws, no builder is created and the exception
   * propagates.
   */
  @Override
  public ResultsViewModelBuilder get() {
    return new ResultsViewModelBuilder(
        remoteConfigRepositoryProvider.get(),
        searchDataRepositoryProvider.get(),
        deviceDataProvider.get(),
        smartCardsRepositoryProvider.get(),
        directFlightsRepositoryProvider.get(),
        filtersRepositoryProvider.get(),
        advertisementHolderProvider.get(),
        advertTicketRepositoryProvider.get(),
        searchParamsRepositoryProvider.get(),
        priceCalendarLoaderProvider.get(),
        searchInfoProvider.get(),
        directionSubscriptionsRepositoryProvider.get(),
        placesRepositoryProvider.get(),
        cityNameProvider.get(),
        searchMetricsRepositoryProvider.get(),
        segmentViewModelBuilderProvider.get(),
        appBuildInfoProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It takes the same parameters in the same
   * order and returns a new factory on every call.
   */
  public static ResultsViewModelBuilder_Factory create(
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SmartCardsRepository> smartCardsRepositoryProvider,
      Provider<DirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<AdvertisementHolder> advertisementHolderProvider,
      Provider<AdvertTicketRepository> advertTicketRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PriceCalendarLoader> priceCalendarLoaderProvider,
      Provider<SearchInfo> searchInfoProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CityNameProvider> cityNameProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new ResultsViewModelBuilder_Factory(
        remoteConfigRepositoryProvider,
        searchDataRepositoryProvider,
        deviceDataProvider,
        smartCardsRepositoryProvider,
        directFlightsRepositoryProvider,
        filtersRepositoryProvider,
        advertisementHolderProvider,
        advertTicketRepositoryProvider,
        searchParamsRepositoryProvider,
        priceCalendarLoaderProvider,
        searchInfoProvider,
        directionSubscriptionsRepositoryProvider,
        placesRepositoryProvider,
        cityNameProvider,
        searchMetricsRepositoryProvider,
        segmentViewModelBuilderProvider,
        appBuildInfoProvider);
  }

  /**
   * Builds the object directly from resolved dependencies, for callers that already hold them. No
   * provider is involved, and the arguments are not checked.
   */
  public static ResultsViewModelBuilder newInstance(
      AsRemoteConfigRepository remoteConfigRepository,
      SearchDataRepository searchDataRepository,
      DeviceDataProvider deviceDataProvider,
      SmartCardsRepository smartCardsRepository,
      DirectFlightsRepository directFlightsRepository,
      FiltersRepository filtersRepository,
      AdvertisementHolder advertisementHolder,
      AdvertTicketRepository advertTicketRepository,
      SearchParamsRepository searchParamsRepository,
      PriceCalendarLoader priceCalendarLoader,
      SearchInfo searchInfo,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      PlacesRepository placesRepository,
      CityNameProvider cityNameProvider,
      SearchMetricsRepository searchMetricsRepository,
      SegmentViewModelBuilder segmentViewModelBuilder,
      AppBuildInfo appBuildInfo) {
    // Keep this argument list in step with get() and with the builder's constructor. A parameter
    // added there must also be added here, in create(), in the constructor and as a new field.
    return new ResultsViewModelBuilder(
        remoteConfigRepository,
        searchDataRepository,
        deviceDataProvider,
        smartCardsRepository,
        directFlightsRepository,
        filtersRepository,
        advertisementHolder,
        advertTicketRepository,
        searchParamsRepository,
        priceCalendarLoader,
        searchInfo,
        directionSubscriptionsRepository,
        placesRepository,
        cityNameProvider,
        searchMetricsRepository,
        segmentViewModelBuilder,
        appBuildInfo);
  }
}
