/*
 * Assembles the offers screen's object graph from eight inputs: an OffersModule, the hotel
 * component and six feature APIs. The Builder gathers them, rejecting nulls and then any missing
 * input, and the constructor hands them to initialize. initialize links each provider field in an
 * order where every input a factory takes is already assigned. Providers that read an input API
 * call it on each get(), while three are wrapped so the component keeps one instance: the
 * analytics interactor, the offers interactor and the presenter. offersPresenter returns that
 * single presenter, and offersFiltersComponentBuilder hands out child components.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor_Factory;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics_Factory;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOffersComponent implements OffersComponent {
  /**
   * Each field is assigned once in initialize and never again. The ones wrapped in DoubleCheck
   * cache their object; all the others produce or fetch one on every get().
   */
  private Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<FirebaseTracker> firebaseTrackerProvider;

  private Provider<FlurryTracker> flurryTrackerProvider;

  private Provider<AppsflyerTracker> appsflyerTrackerProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<HotelAnalytics> hotelAnalyticsProvider;

  private Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<OffersInteractor> offersInteractorProvider;

  private Provider<HotelComponent> hotelComponentProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<OffersPresenter> offersPresenterProvider;

  /**
   * Private, so Builder.build with its checks is the only way to make one.
   */
  private DaggerOffersComponent(OffersModule offersModuleParam, HotelComponent hotelComponentParam,
      ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      AppAnalyticsApi appAnalyticsApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {

    initialize(offersModuleParam, hotelComponentParam, applicationApiParam, coreUtilsApiParam, calbelorSdkApiParam, baseAnalyticsApiParam, appAnalyticsApiParam, searchAnalyticsApiParam);
  }

  /**
   * Starts an empty builder; every input must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: factories keep the provider references they are given. A factory call moved
   * above a field it reads would keep null, and would fail only when get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OffersModule offersModuleParam,
      final HotelComponent hotelComponentParam, final ApplicationApi applicationApiParam,
      final CoreUtilsApi coreUtilsApiParam, final CalbelorSdkApi calbelorSdkApiParam,
      final BaseAnalyticsApi baseAnalyticsApiParam, final AppAnalyticsApi appAnalyticsApiParam,
      final SearchAnalyticsApi searchAnalyticsApiParam) {
    // Like each adapter below, this forwards to one input API method on every get(). A null result
    // throws NullPointerException with this message rather than reaching a constructor.
    this.hotelAnalyticsDataProvider = new Provider<HotelAnalyticsData>() {
      @Override
      public HotelAnalyticsData get() {
        return Preconditions.checkNotNull(hotelComponentParam.hotelAnalyticsData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appAnalyticsDataProvider = new Provider<AppAnalyticsData>() {
      @Override
      public AppAnalyticsData get() {
        return Preconditions.checkNotNull(appAnalyticsApiParam.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchAnalyticsDataProvider = new Provider<SearchAnalyticsData>() {
      @Override
      public SearchAnalyticsData get() {
        return Preconditions.checkNotNull(searchAnalyticsApiParam.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchAnalyticsProvider = new Provider<SearchAnalytics>() {
      @Override
      public SearchAnalytics get() {
        return Preconditions.checkNotNull(searchAnalyticsApiParam.searchAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // All four trackers come from the same base analytics API.
    this.amplitudeTrackerProvider = new Provider<AmplitudeTracker>() {
      @Override
      public AmplitudeTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.firebaseTrackerProvider = new Provider<FirebaseTracker>() {
      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.flurryTrackerProvider = new Provider<FlurryTracker>() {
      @Override
      public FlurryTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.flurryTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appsflyerTrackerProvider = new Provider<AppsflyerTracker>() {
      @Override
      public AppsflyerTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.appsflyerTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Remote config is used only by HotelAnalytics here.
    this.remoteConfigRepositoryProvider = new Provider<HlRemoteConfigRepository>() {
      @Override
      public HlRemoteConfigRepository get() {
        return Preconditions.checkNotNull(applicationApiParam.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Not cached, so every get() builds a new HotelAnalytics from these nine providers. All nine
    // are assigned above, because the factory keeps their references.
    this.hotelAnalyticsProvider = HotelAnalytics_Factory.create(hotelAnalyticsDataProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsProvider, amplitudeTrackerProvider, firebaseTrackerProvider, flurryTrackerProvider, appsflyerTrackerProvider, remoteConfigRepositoryProvider);
    // Read from the hotel component; both the analytics interactor and the offers interactor draw
    // on it.
    this.hotelOffersRepositoryProvider = new Provider<HotelOffersRepository>() {
      @Override
      public HotelOffersRepository get() {
        return Preconditions.checkNotNull(hotelComponentParam.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck builds the interactor on the first get() and returns that one instance for this
    // component's lifetime. The repository provider it reads is assigned just above.
    this.hotelAnalyticsInteractorProvider = DoubleCheck.provider(HotelAnalyticsInteractor_Factory.create(hotelAnalyticsDataProvider, hotelOffersRepositoryProvider));
    // Read from the SDK API; OffersInteractor is its only user here.
    this.searchRepositoryProvider = new Provider<SearchRepository>() {
      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(calbelorSdkApiParam.searchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // One cached OffersInteractor per component, made from the hotel's offers repository and the
    // SDK's search repository.
    this.offersInteractorProvider = DoubleCheck.provider(OffersInteractor_Factory.create(hotelOffersRepositoryProvider, searchRepositoryProvider));
    // The hotel component itself becomes an injectable value, returned as the same object every
    // time.
    this.hotelComponentProvider = InstanceFactory.create(hotelComponentParam);
    // The string and scheduler providers here feed only the presenter.
    this.stringProvider = new Provider<StringProvider>() {
      @Override
      public StringProvider get() {
        return Preconditions.checkNotNull(coreUtilsApiParam.stringProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.rxSchedulersProvider = new Provider<RxSchedulers>() {
      @Override
      public RxSchedulers get() {
        return Preconditions.checkNotNull(coreUtilsApiParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built last because it reads almost every provider above. The router comes from
    // offersModuleParam through the module's factory. DoubleCheck makes one presenter per
    // component, created on the first offersPresenter call.
    this.offersPresenterProvider = DoubleCheck.provider(OffersPresenter_Factory.create(OffersModule_ProvideHotelScreenRouterFactory.create(offersModuleParam), hotelAnalyticsProvider, hotelAnalyticsInteractorProvider, offersInteractorProvider, hotelComponentProvider, stringProvider, rxSchedulersProvider));
  }

  @Override
  public OffersPresenter offersPresenter() {
    // Returns the same presenter on every call; only a new component gives a new one.
    return offersPresenterProvider.get();
  }

  @Override
  public OffersFiltersComponent.Builder offersFiltersComponentBuilder() {
    // Each call gives a new builder, and each build gives a new child. Being inner classes, they
    // can reach this component's providers.
    return new OffersFiltersComponentBuilder();
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the builder for
   * chaining; setting one twice keeps the last value.
   */
  public static final class Builder {
    private OffersModule offersModule;

    private HotelComponent hotelComponent;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CalbelorSdkApi calbelorSdkApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private AppAnalyticsApi appAnalyticsApi;

    private SearchAnalyticsApi searchAnalyticsApi;

    private Builder() {
    }

    public Builder offersModule(OffersModule offersModule) {
      this.offersModule = Preconditions.checkNotNull(offersModule);
      return this;
    }

    public Builder hotelComponent(HotelComponent hotelComponent) {
      this.hotelComponent = Preconditions.checkNotNull(hotelComponent);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * Checks run in this order and throw IllegalStateException for the first unset input. For
     * example, with only offersModule and hotelComponent set, it fails on ApplicationApi.
     */
    public OffersComponent build() {
      Preconditions.checkBuilderRequirement(offersModule, OffersModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      // Nothing is called on the inputs here; their methods run only when a provider's get() does.
      return new DaggerOffersComponent(offersModule, hotelComponent, applicationApi, coreUtilsApi, calbelorSdkApi, baseAnalyticsApi, appAnalyticsApi, searchAnalyticsApi);
    }
  }

  /**
   * Takes no inputs, so build can be called at once.
   */
  private final class OffersFiltersComponentBuilder implements OffersFiltersComponent.Builder {
    @Override
    public OffersFiltersComponent build() {
      return new OffersFiltersComponentImpl();
    }
  }

  private final class OffersFiltersComponentImpl implements OffersFiltersComponent {
    private OffersFiltersComponentImpl() {
    }
  }
}
