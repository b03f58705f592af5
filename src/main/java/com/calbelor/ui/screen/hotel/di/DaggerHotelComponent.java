/*
 * Builds the hotel screen's object graph from eleven shared APIs, the screen's initial data and an
 * external navigator. The builder checks that all thirteen are set, the constructor stores them,
 * and initialize() wires one DoubleCheck provider per feature object. Demand flows from the top:
 * the presenter needs the screen interactor, which needs every segment interactor, which need the
 * shared repositories, with the offers repository at the centre of most of them. Child screens
 * such as booking confirmation and the offers component reach those same instances through the
 * accessor methods.
 */
package com.calbelor.ui.screen.hotel.di;

import com.calbelor.api.di.NetworkApi;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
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
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.main.HotelPresenter;
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenPhaseInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor;
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor;
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor;
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository;
import com.ixdelia.utils.rx.RxSchedulers;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The feature scoped parts are made once per component, on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerHotelComponent implements HotelComponent {
  /**
   * Outside APIs are kept as references; the accessors below query them on each call instead of
   * caching what they return.
   */
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreLocationApi coreLocationApi;

  private final CoreDatabaseApi coreDatabaseApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  private final NetworkKeysApi networkKeysApi;

  private final CoreAccountDataSyncApi coreAccountDataSyncApi;

  /**
   * Bound instances are used as given, with no provider around them; hotelScreenInitialData()
   * returns this one directly.
   */
  private final HotelScreenInitialData bindInitialData;

  private final HotelFeatureExternalNavigator bindExternalNavigator;

  /**
   * Assigned only in initialize(). Every provider field here memoizes except
   * hotelComponentProvider, which always returns this component.
   */
  private Provider<HotelScreenRouter> hotelScreenRouterProvider;

  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  private Provider<HotelOffersRepository> provideHotelOffersRepositoryProvider;

  private Provider<HotelAnalyticsData> provideHotelScreenAnalyticsDataProvider;

  private Provider<OffersComponent> offersComponentProvider;

  private Provider<HotelComponent> hotelComponentProvider;

  private Provider<HotelReviewsRepository> provideReviewsRepositoryProvider;

  private Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private Provider<HotelSuggestionsRepository> hotelSuggestionsRepositoryProvider;

  private Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider;

  private Provider<HotelScreenPhaseInteractor> hotelScreenPhaseInteractorProvider;

  private Provider<BestOfferInteractor> bestOfferInteractorProvider;

  private Provider<FavoriteInteractor> favoriteInteractorProvider;

  private Provider<HotelAmenitiesInteractor> hotelAmenitiesInteractorProvider;

  private Provider<HotelAppBarInteractor> hotelAppBarInteractorProvider;

  private Provider<HotelBannerInteractor> hotelBannerInteractorProvider;

  private Provider<HotelInfoInteractor> hotelInfoInteractorProvider;

  private Provider<HotelLocationInteractor> hotelLocationInteractorProvider;

  private Provider<RatingsInteractor> ratingsInteractorProvider;

  private Provider<ReviewsInteractor> reviewsInteractorProvider;

  private Provider<RoomAmenitiesInteractor> roomAmenitiesInteractorProvider;

  private Provider<SuggestionsInteractor> suggestionsInteractorProvider;

  private Provider<HotelScreenInteractor> hotelScreenInteractorProvider;

  private Provider<HotelPresenter> hotelPresenterProvider;

  /**
   * The two modules are not stored in fields. initialize() receives them as final parameters and
   * the anonymous providers capture them, which keeps the modules alive as long as the providers.
   */
  private DaggerHotelComponent(HotelScreenModule hotelScreenModuleParam,
      HotelModule hotelModuleParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreProfileApi coreProfileApiParam,
      CoreFiltersApi coreFiltersApiParam, CoreSearchApi coreSearchApiParam,
      CoreLocationApi coreLocationApiParam, CoreDatabaseApi coreDatabaseApiParam,
      CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam,
      NetworkKeysApi networkKeysApiParam, CoreAccountDataSyncApi coreAccountDataSyncApiParam,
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
    this.networkKeysApi = networkKeysApiParam;
    this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
    this.bindInitialData = bindInitialDataParam;
    this.bindExternalNavigator = bindExternalNavigatorParam;
    // Only creates the providers; no object of the graph exists until the first accessor call.
    initialize(hotelScreenModuleParam, hotelModuleParam);
  }

  public static HotelComponent.Builder builder() {
    return new Builder();
  }

  /**
   * These accessors query the outer API on every call and null-check the result, so each provider
   * that uses one gets whatever the API returns at that moment. A null fails with a
   * NullPointerException carrying the message.
   */
  private AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  private com.ixdelia.utils.BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  private android.content.res.Resources resources() {
    return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
  }

  private com.calbelor.core.remoteconfig.HlRemoteConfigRepository remoteConfigRepository() {
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private com.ixdelia.utils.resources.ColorProvider colorProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.colorProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private com.ixdelia.utils.DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  private com.calbelor.utils.DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  private ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  private FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private com.calbelor.core.search.priceformatter.CurrencySignFormatter currencySignFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  private com.calbelor.core.location.LastKnownLocationProvider lastKnownLocationProvider() {
    return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private com.calbelor.core.location.NearestLocationsProvider nearestLocationsProvider() {
    return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private FavoritesStorage favoritesStorage() {
    return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  private SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The order of assignment matters only for fields read during this method, and none are read
   * here. Each provider reads the other provider fields through this component when its get()
   * first runs, which happens after the constructor returns. A get() run inside this method before
   * hotelComponentProvider is assigned would see null there.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HotelScreenModule hotelScreenModuleParam,
      final HotelModule hotelModuleParam) {
    // The router receives the component provider rather than the component, so it can reach this
    // graph later; the field is read when get() runs, and by then it is set.
    this.hotelScreenRouterProvider = DoubleCheck.provider(new Provider<HotelScreenRouter>() {
      @Override
      public HotelScreenRouter get() {
        return new HotelScreenRouter(appRouter(), bindExternalNavigator, hotelComponentProvider);
      }
    });
    // Favorites repository made by the module from the database's favorites storage; the offers
    // repository, the favorite interactor and the suggestions interactor all share it.
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new Provider<FavoritesRepository>() {
      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNull(hotelModuleParam.provideFavoritesRepository(Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // The central shared object: most repositories and interactors below, the booking confirmation
    // screen through hotelOffersRepository(), and the sharing interactor all get this one
    // instance. Its first get() also creates the favorites repository.
    this.provideHotelOffersRepositoryProvider = DoubleCheck.provider(new Provider<HotelOffersRepository>() {
      @Override
      public HotelOffersRepository get() {
        // Because the favorites repository comes from its own memoized provider, the offers
        // repository holds the same favorites repository that the favorite and suggestions
        // interactors later receive.
        return Preconditions.checkNotNull(hotelScreenModuleParam.provideHotelOffersRepository(bindInitialData, provideFavoritesRepositoryProvider.get(), Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Analytics data comes only from the screen module, with no inputs, and is exposed through
    // hotelAnalyticsData().
    this.provideHotelScreenAnalyticsDataProvider = DoubleCheck.provider(new Provider<HotelAnalyticsData>() {
      @Override
      public HotelAnalyticsData get() {
        return Preconditions.checkNotNull(hotelScreenModuleParam.provideHotelScreenAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Wraps this component itself, so get() creates nothing and always returns the same object.
    // The router and the presenter therefore hold a handle to the graph that built them.
    this.hotelComponentProvider = InstanceFactory.create((HotelComponent) this);
    // Reviews repository made by the module. The value provider it takes is made from resources in
    // the same call, and no other object in this graph receives it.
    this.provideReviewsRepositoryProvider = DoubleCheck.provider(new Provider<HotelReviewsRepository>() {
      @Override
      public HotelReviewsRepository get() {
        return Preconditions.checkNotNull(hotelScreenModuleParam.provideReviewsRepository(bindInitialData, calbelorApi(), deviceInfo(), searchRepository(), hotelModuleParam.provideValueProvider(resources())), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Hotel info repository built on the shared offers repository. The ratings repository, the
    // phase interactor, both amenities interactors and the info, location and card interactors all
    // read from this one instance.
    this.hotelInfoRepositoryProvider = DoubleCheck.provider(new Provider<HotelInfoRepository>() {
      @Override
      public HotelInfoRepository get() {
        return new HotelInfoRepository(provideHotelOffersRepositoryProvider.get(), searchRepository(), calbelorApi(), rxSchedulers(), remoteConfigRepository());
      }
    });
    // Suggestions repository; in this graph only the suggestions interactor uses it.
    this.hotelSuggestionsRepositoryProvider = DoubleCheck.provider(new Provider<HotelSuggestionsRepository>() {
      @Override
      public HotelSuggestionsRepository get() {
        return new HotelSuggestionsRepository(bindInitialData, searchRepository(), provideHotelOffersRepositoryProvider.get(), calbelorApi());
      }
    });
    // The ratings repository wraps the hotel info repository, so its first get() also creates the
    // offers and info repositories if they do not exist yet.
    this.hotelRatingsRepositoryProvider = DoubleCheck.provider(new Provider<HotelRatingsRepository>() {
      @Override
      public HotelRatingsRepository get() {
        return new HotelRatingsRepository(hotelInfoRepositoryProvider.get());
      }
    });
    this.hotelScreenPhaseInteractorProvider = DoubleCheck.provider(new Provider<HotelScreenPhaseInteractor>() {
      @Override
      public HotelScreenPhaseInteractor get() {
        return new HotelScreenPhaseInteractor(hotelInfoRepositoryProvider.get());
      }
    });
    this.bestOfferInteractorProvider = DoubleCheck.provider(new Provider<BestOfferInteractor>() {
      @Override
      public BestOfferInteractor get() {
        return new BestOfferInteractor(provideHotelOffersRepositoryProvider.get(), searchRepository());
      }
    });
    // Receives both the favorites repository and the favorites storage, plus the favorites
    // synchronizer from the account sync API. The storage comes from the same database API the
    // favorites repository was built from, but through a separate accessor call.
    this.favoriteInteractorProvider = DoubleCheck.provider(new Provider<FavoriteInteractor>() {
      @Override
      public FavoriteInteractor get() {
        return new FavoriteInteractor(bindInitialData, provideFavoritesRepositoryProvider.get(), Preconditions.checkNotNull(coreAccountDataSyncApi.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method"), favoritesStorage(), provideHotelOffersRepositoryProvider.get());
      }
    });
    this.hotelAmenitiesInteractorProvider = DoubleCheck.provider(new Provider<HotelAmenitiesInteractor>() {
      @Override
      public HotelAmenitiesInteractor get() {
        return new HotelAmenitiesInteractor(hotelInfoRepositoryProvider.get());
      }
    });
    this.hotelAppBarInteractorProvider = DoubleCheck.provider(new Provider<HotelAppBarInteractor>() {
      @Override
      public HotelAppBarInteractor get() {
        return new HotelAppBarInteractor(provideHotelOffersRepositoryProvider.get());
      }
    });
    // Takes no inputs, yet is memoized like the rest, so only one exists per component.
    this.hotelBannerInteractorProvider = DoubleCheck.provider(new Provider<HotelBannerInteractor>() {
      @Override
      public HotelBannerInteractor get() {
        return new HotelBannerInteractor();
      }
    });
    this.hotelInfoInteractorProvider = DoubleCheck.provider(new Provider<HotelInfoInteractor>() {
      @Override
      public HotelInfoInteractor get() {
        return new HotelInfoInteractor(colorProvider(), currencySignFormatter(), provideHotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), profilePreferences(), stringProvider());
      }
    });
    this.hotelLocationInteractorProvider = DoubleCheck.provider(new Provider<HotelLocationInteractor>() {
      @Override
      public HotelLocationInteractor get() {
        return new HotelLocationInteractor(distanceFormatter(), filtersRepository(), provideHotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), bindInitialData, lastKnownLocationProvider(), nearestLocationsProvider(), profilePreferences(), stringProvider());
      }
    });
    this.ratingsInteractorProvider = DoubleCheck.provider(new Provider<RatingsInteractor>() {
      @Override
      public RatingsInteractor get() {
        return new RatingsInteractor(hotelInfoRepositoryProvider.get());
      }
    });
    // Takes only the reviews repository; the screen interactor also receives that repository
    // directly, so both hold the same instance.
    this.reviewsInteractorProvider = DoubleCheck.provider(new Provider<ReviewsInteractor>() {
      @Override
      public ReviewsInteractor get() {
        return new ReviewsInteractor(provideReviewsRepositoryProvider.get());
      }
    });
    this.roomAmenitiesInteractorProvider = DoubleCheck.provider(new Provider<RoomAmenitiesInteractor>() {
      @Override
      public RoomAmenitiesInteractor get() {
        return new RoomAmenitiesInteractor(hotelInfoRepositoryProvider.get());
      }
    });
    // Shares the favorites and offers repositories with the rest of the graph and is the only user
    // of the suggestions repository.
    this.suggestionsInteractorProvider = DoubleCheck.provider(new Provider<SuggestionsInteractor>() {
      @Override
      public SuggestionsInteractor get() {
        return new SuggestionsInteractor(buildInfo(), provideFavoritesRepositoryProvider.get(), provideHotelOffersRepositoryProvider.get(), hotelSuggestionsRepositoryProvider.get(), profilePreferences());
      }
    });
    // Gathers every segment interactor and several repositories. Its first get() creates, in
    // argument order, any of them not made yet. On a fresh component,
    // bestOfferInteractorProvider.get() creates the favorites repository, then the offers
    // repository, then the best offer interactor, and later arguments reuse those.
    this.hotelScreenInteractorProvider = DoubleCheck.provider(new Provider<HotelScreenInteractor>() {
      @Override
      public HotelScreenInteractor get() {
        // hotelCardInteractor() is the only argument made without a provider. Because this get()
        // runs at most once, only one card interactor still exists per component.
        return new HotelScreenInteractor(bestOfferInteractorProvider.get(), favoriteInteractorProvider.get(), hotelAmenitiesInteractorProvider.get(), hotelAppBarInteractorProvider.get(), hotelBannerInteractorProvider.get(), hotelCardInteractor(), provideHotelOffersRepositoryProvider.get(), hotelInfoInteractorProvider.get(), hotelInfoRepositoryProvider.get(), hotelLocationInteractorProvider.get(), hotelRatingsRepositoryProvider.get(), provideReviewsRepositoryProvider.get(), hotelScreenPhaseInteractorProvider.get(), ratingsInteractorProvider.get(), reviewsInteractorProvider.get(), roomAmenitiesInteractorProvider.get(), suggestionsInteractorProvider.get());
      }
    });
    // Top of the graph and the object hotelPresenter() returns; the presenter receives the
    // component itself through hotelComponentProvider.
    this.hotelPresenterProvider = DoubleCheck.provider(new Provider<HotelPresenter>() {
      @Override
      public HotelPresenter get() {
        // Arguments run left to right, so the screen interactor exists before
        // switchFavoriteStateAuthProcessor() asks for it again, and that call receives the same
        // instance.
        return new HotelPresenter(hotelScreenInteractorProvider.get(), hotelScreenRouterProvider.get(), switchFavoriteStateAuthProcessor(), profilePreferences(), hotelComponentProvider.get(), rxSchedulers(), sharingInteractor());
      }
    });
    // Child offers component created with this component as its parent, so it draws on the same
    // graph. It is memoized, so offersComponent() returns one child per parent.
    this.offersComponentProvider = DoubleCheck.provider(new Provider<OffersComponent>() {
      @Override
      public OffersComponent get() {
        return OffersComponent.Companion.create(DaggerHotelComponent.this);
      }
    });
  }

  /**
   * Not memoized, so every call builds a new card interactor; its only caller is the screen
   * interactor provider, which runs once.
   */
  private HotelCardInteractor hotelCardInteractor() {
    return new HotelCardInteractor(bindInitialData, deviceInfo(), filtersRepository(), provideHotelOffersRepositoryProvider.get(), profilePreferences(), hotelInfoRepositoryProvider.get());
  }

  /**
   * Not memoized. Each call builds a fresh sharing repository and reads the token and URL
   * shortener at that moment; it is called only while the presenter is created.
   */
  private SharingInteractor sharingInteractor() {
    return new SharingInteractor(provideHotelOffersRepositoryProvider.get(), new SharingRepository(Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method"), buildInfo(), Preconditions.checkNotNull(networkApi.urlShortener(), "Cannot return null from a non-@Nullable component method"), rxSchedulers()), stringProvider());
  }

  /**
   * Not memoized. Pairs the account auth processor with the shared screen interactor, so it acts
   * on the same interactor the presenter holds.
   */
  private SwitchFavoriteStateAuthProcessor switchFavoriteStateAuthProcessor() {
    return new SwitchFavoriteStateAuthProcessor(Preconditions.checkNotNull(coreAccountDataSyncApi.authProcessor(), "Cannot return null from a non-@Nullable component method"), hotelScreenInteractorProvider.get());
  }

  /**
   * Each accessor below returns the memoized instance, and the first call from any of them creates
   * the instance and its dependencies. For example, calling hotelRatingsRepository() first creates
   * the favorites, offers, info and ratings repositories, in that order.
   */
  @Override
  public HotelPresenter hotelPresenter() {
    return hotelPresenterProvider.get();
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
  public HotelRatingsRepository hotelRatingsRepository() {
    return hotelRatingsRepositoryProvider.get();
  }

  @Override
  public HotelReviewsRepository hotelReviewsRepository() {
    return provideReviewsRepositoryProvider.get();
  }

  @Override
  public HotelScreenInitialData hotelScreenInitialData() {
    return bindInitialData;
  }

  @Override
  public OffersComponent offersComponent() {
    return offersComponentProvider.get();
  }

  /**
   * Private and reachable only through builder(), which types it as the HotelComponent.Builder
   * interface. Setters reject null at once with a NullPointerException and keep the last value if
   * called twice.
   */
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

    private NetworkKeysApi networkKeysApi;

    private CoreAccountDataSyncApi coreAccountDataSyncApi;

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
    public Builder networkKeysApi(NetworkKeysApi api) {
      this.networkKeysApi = Preconditions.checkNotNull(api);
      return this;
    }

    @Override
    public Builder coreAccountDataSyncApi(CoreAccountDataSyncApi api) {
      this.coreAccountDataSyncApi = Preconditions.checkNotNull(api);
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

    /**
     * Fails with an IllegalStateException for the first unset dependency, checked in the order
     * below. Callers never supply the two modules; they are created here, one fresh pair per
     * component.
     */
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
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      Preconditions.checkBuilderRequirement(coreAccountDataSyncApi, CoreAccountDataSyncApi.class);
      Preconditions.checkBuilderRequirement(bindInitialData, HotelScreenInitialData.class);
      Preconditions.checkBuilderRequirement(bindExternalNavigator, HotelFeatureExternalNavigator.class);
      return new DaggerHotelComponent(new HotelScreenModule(), new HotelModule(), applicationApi, coreUtilsApi, coreProfileApi, coreFiltersApi, coreSearchApi, coreLocationApi, coreDatabaseApi, calbelorSdkApi, networkApi, networkKeysApi, coreAccountDataSyncApi, bindInitialData, bindExternalNavigator);
    }
  }
}
