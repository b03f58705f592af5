package com.calbelor.ui.screen.hotel.di;

import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.ui.screen.hotel.HotelScreenModule;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.offers.OffersComponent;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The feature scoped parts are made once per component, on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerHotelComponent implements HotelComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreLocationApi coreLocationApi;

  private final CoreDatabaseApi coreDatabaseApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  private final HotelScreenInitialData bindInitialData;

  private final HotelFeatureExternalNavigator bindExternalNavigator;

  private Provider<HotelScreenRouter> hotelScreenRouterProvider;

  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  private Provider<HotelOffersRepository> provideHotelOffersRepositoryProvider;

  private Provider<HotelAnalyticsData> provideHotelScreenAnalyticsDataProvider;

  private Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private Provider<OffersComponent> offersComponentProvider;

  private DaggerHotelComponent(HotelScreenModule hotelScreenModuleParam,
      HotelModule hotelModuleParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreProfileApi coreProfileApiParam,
      CoreFiltersApi coreFiltersApiParam, CoreSearchApi coreSearchApiParam,
      CoreLocationApi coreLocationApiParam, CoreDatabaseApi coreDatabaseApiParam,
      CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam,
      HotelScreenInitialData bindInitialDataParam,
      HotelFeatureExternalNavigator bindExternalNavigatorParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
    this.bindInitialData = bindInitialDataParam;
    this.bindExternalNavigator = bindExternalNavigatorParam;
    initialize(hotelScreenModuleParam, hotelModuleParam);
  }

  public static HotelComponent.Builder builder() {
    return new Builder();
  }

  private AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HotelScreenModule hotelScreenModuleParam,
      final HotelModule hotelModuleParam) {
    this.hotelScreenRouterProvider = DoubleCheck.provider(new Provider<HotelScreenRouter>() {
      @Override
      public HotelScreenRouter get() {
        return new HotelScreenRouter(appRouter(), bindExternalNavigator);
      }
    });
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new Provider<FavoritesRepository>() {
      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNull(hotelModuleParam.provideFavoritesRepository(Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideHotelOffersRepositoryProvider = DoubleCheck.provider(new Provider<HotelOffersRepository>() {
      @Override
      public HotelOffersRepository get() {
        return Preconditions.checkNotNull(hotelScreenModuleParam.provideHotelOffersRepository(bindInitialData, provideFavoritesRepositoryProvider.get(), Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideHotelScreenAnalyticsDataProvider = DoubleCheck.provider(new Provider<HotelAnalyticsData>() {
      @Override
      public HotelAnalyticsData get() {
        return Preconditions.checkNotNull(hotelScreenModuleParam.provideHotelScreenAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.hotelInfoRepositoryProvider = DoubleCheck.provider(new Provider<HotelInfoRepository>() {
      @Override
      public HotelInfoRepository get() {
        return new HotelInfoRepository(provideHotelOffersRepositoryProvider.get(), Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
      }
    });
    this.offersComponentProvider = DoubleCheck.provider(new Provider<OffersComponent>() {
      @Override
      public OffersComponent get() {
        return OffersComponent.Companion.create(DaggerHotelComponent.this);
      }
    });
  }

  @Override
  public HotelScreenRouter hotelScreenRouter() {
    return hotelScreenRouterProvider.get();
  }

  @Override
  public HotelOffersRepository hotelOffersRepository() {
    return provideHotelOffersRepositoryProvider.get();
  }

  @Override
  public HotelAnalyticsData hotelAnalyticsData() {
    return provideHotelScreenAnalyticsDataProvider.get();
  }

  @Override
  public HotelInfoRepository hotelInfoRepository() {
    return hotelInfoRepositoryProvider.get();
  }

  @Override
  public HotelScreenInitialData hotelScreenInitialData() {
    return bindInitialData;
  }

  @Override
  public OffersComponent offersComponent() {
    return offersComponentProvider.get();
  }

  private static final class Builder implements HotelComponent.Builder {
    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CoreProfileApi coreProfileApi;

    private CoreFiltersApi coreFiltersApi;

    private CoreSearchApi coreSearchApi;

    private CoreLocationApi coreLocationApi;

    private CoreDatabaseApi coreDatabaseApi;

    private CalbelorSdkApi calbelorSdkApi;

    private NetworkApi networkApi;

    private HotelScreenInitialData bindInitialData;

    private HotelFeatureExternalNavigator bindExternalNavigator;

    @Override
    public Builder applicationApi(ApplicationApi api) {
      this.applicationApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreUtilsApi(CoreUtilsApi api) {
      this.coreUtilsApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreProfileApi(CoreProfileApi api) {
      this.coreProfileApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreFiltersApi(CoreFiltersApi api) {
      this.coreFiltersApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreSearchApi(CoreSearchApi api) {
      this.coreSearchApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreLocationApi(CoreLocationApi api) {
      this.coreLocationApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreDatabaseApi(CoreDatabaseApi api) {
      this.coreDatabaseApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder calbelorSdkApi(CalbelorSdkApi api) {
      this.calbelorSdkApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder networkApi(NetworkApi api) {
      this.networkApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder bindInitialData(HotelScreenInitialData initialData) {
      this.bindInitialData = Preconditions.checkNotNull(initialData);
      return this;
    }

    @Override
    public Builder bindExternalNavigator(HotelFeatureExternalNavigator navigator) {
      this.bindExternalNavigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public HotelComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(bindInitialData, HotelScreenInitialData.class);
      Preconditions.checkBuilderRequirement(bindExternalNavigator, HotelFeatureExternalNavigator.class);
      return new DaggerHotelComponent(new HotelScreenModule(), new HotelModule(), applicationApi, coreUtilsApi, coreProfileApi, coreFiltersApi, coreSearchApi, coreLocationApi, coreDatabaseApi, calbelorSdkApi, networkApi, bindInitialData, bindExternalNavigator);
    }
  }
}
