/*
 * Builds the browser screen's graph from one module and eight outside APIs supplied to Builder.
 * build checks that all of them were set, the constructor stores them, and initialize wires the
 * providers. The router, repository and interactor sit behind DoubleCheck, so the browser, help
 * and external browser presenters share one of each. Every other value, such as the schedulers,
 * the search repository and the analytics objects, is read from the APIs again at each use and
 * checked against null.
 */
package com.calbelor.ui.screen.hotel.browser;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor_Factory;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics_Factory;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpPresenter;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserPresenter;
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The screen scoped parts (repository, interactor, router) are made once per component, on first
 * use; presenters are made anew on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerBrowserComponent implements BrowserComponent {
  /**
   * The module supplies BrowserData and the email composer; the other fields are the outside APIs,
   * read on demand by the methods below.
   */
  private final BrowserComponent.BrowserModule browserModule;

  /**
   * Gives the hotel screen's initial data, analytics data and offers repository.
   */
  private final HotelComponent hotelComponent;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  private final AppAnalyticsApi appAnalyticsApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  /**
   * Lets BrowserRouter reach this component to build the help and external browser sub-components,
   * even though the component itself creates the router.
   */
  private Provider<BrowserComponent> browserComponentProvider;

  /**
   * These are filled by initialize with DoubleCheck providers. The first get builds the object
   * under a lock, and every later get returns that same object.
   */
  private Provider<BrowserRouter> browserRouterProvider;

  private Provider<BrowserRepository> browserRepositoryProvider;

  private Provider<BrowserInteractor> browserInteractorProvider;

  private DaggerBrowserComponent(BrowserComponent.BrowserModule browserModuleParam,
      HotelComponent hotelComponentParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CalbelorSdkApi calbelorSdkApiParam,
      NetworkApi networkApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      AppAnalyticsApi appAnalyticsApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {
    this.browserModule = browserModuleParam;
    this.hotelComponent = hotelComponentParam;
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.searchAnalyticsApi = searchAnalyticsApiParam;
    // initialize runs last because the providers' get methods read the fields above. Nothing is
    // built here yet; each provider waits for its first get.
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the module on every call. A null result throws NullPointerException with this message
   * instead of passing null into a constructor.
   */
  private BrowserData browserData() {
    return Preconditions.checkNotNull(browserModule.browserData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This and the two methods below read through to their API on every call, with the same null
   * check.
   */
  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private HotelAnalyticsData hotelAnalyticsData() {
    return Preconditions.checkNotNull(hotelComponent.hotelAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Builds a new HotelAnalytics on every call from the hotel analytics data, the app and search
   * analytics data, search analytics, four trackers from baseAnalyticsApi and the remote config
   * repository. The interactor keeps the one made when it was built; each help or external browser
   * presenter gets a fresh one.
   */
  private HotelAnalytics hotelAnalytics() {
    return HotelAnalytics_Factory.newInstance(hotelAnalyticsData(), Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchAnalyticsApi.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchAnalyticsApi.searchAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.flurryTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.appsflyerTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // InstanceFactory returns this same component on every get.
    this.browserComponentProvider = InstanceFactory.create((BrowserComponent) this);
    // Made on the first get, with the app router and the component provider. The browser presenter
    // and the help presenter then share it.
    this.browserRouterProvider = DoubleCheck.provider(new Provider<BrowserRouter>() {
      @Override
      public BrowserRouter get() {
        return new BrowserRouter(Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method"), browserComponentProvider);
      }
    });
    // Made once, so its cached link is shared: the interactor and the external browser presenter
    // see the same result, and the deeplink is requested at most once. Its inputs, BrowserData
    // included, are read when it is first made.
    this.browserRepositoryProvider = DoubleCheck.provider(new Provider<BrowserRepository>() {
      @Override
      public BrowserRepository get() {
        return new BrowserRepository(Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method"), searchRepository(), Preconditions.checkNotNull(hotelComponent.hotelScreenInitialData(), "Cannot return null from a non-@Nullable component method"), browserData());
      }
    });
    // The first get also builds the repository if nothing has yet. It makes a HotelAnalytics, a
    // HotelAnalyticsInteractor over the hotel offers repository and an AppBarInteractor over
    // BrowserData, and these belong to this interactor alone.
    this.browserInteractorProvider = DoubleCheck.provider(new Provider<BrowserInteractor>() {
      @Override
      public BrowserInteractor get() {
        return new BrowserInteractor(browserRepositoryProvider.get(), rxSchedulers(), searchRepository(), hotelAnalytics(), hotelAnalyticsData(), HotelAnalyticsInteractor_Factory.newInstance(hotelAnalyticsData(), Preconditions.checkNotNull(hotelComponent.hotelOffersRepository(), "Cannot return null from a non-@Nullable component method")), new AppBarInteractor(browserData()), browserData());
      }
    });
  }

  @Override
  public BrowserPresenter presenter() {
    // A new presenter per call, around the one interactor and router. After a configuration change
    // the new presenter finds the interactor's state as the old one left it.
    return new BrowserPresenter(browserInteractorProvider.get(), browserRouterProvider.get(), rxSchedulers());
  }

  @Override
  public BrowserHelpComponent browserHelpComponent() {
    // Both sub-components hold nothing and are new per call; their parts come from this
    // component's providers and APIs.
    return new BrowserHelpComponentImpl();
  }

  @Override
  public ExternalBrowserComponent externalBrowserComponent() {
    return new ExternalBrowserComponentImpl();
  }

  /**
   * Each setter rejects null at once. build then throws IllegalStateException for the first
   * requirement still unset, in the order listed, so a missing module is reported before any
   * missing API.
   */
  public static final class Builder {
    private BrowserComponent.BrowserModule browserModule;

    private HotelComponent hotelComponent;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CalbelorSdkApi calbelorSdkApi;

    private NetworkApi networkApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private AppAnalyticsApi appAnalyticsApi;

    private SearchAnalyticsApi searchAnalyticsApi;

    private Builder() {
    }

    public Builder browserModule(BrowserComponent.BrowserModule browserModule) {
      this.browserModule = Preconditions.checkNotNull(browserModule);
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

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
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

    public BrowserComponent build() {
      Preconditions.checkBuilderRequirement(browserModule, BrowserComponent.BrowserModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      return new DaggerBrowserComponent(browserModule, hotelComponent, applicationApi, coreUtilsApi, calbelorSdkApi, networkApi, baseAnalyticsApi, appAnalyticsApi, searchAnalyticsApi);
    }
  }

  /**
   * The help presenter shares the router with the browser screen. It also gets the build info, the
   * string provider, the module's email composer, the hotel analytics data and a new
   * HotelAnalytics.
   */
  private final class BrowserHelpComponentImpl implements BrowserHelpComponent {
    private BrowserHelpComponentImpl() {
    }

    @Override
    public BrowserHelpPresenter presenter() {
      return new BrowserHelpPresenter(browserRouterProvider.get(), hotelAnalytics(), Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(browserModule.emailComposer(), "Cannot return null from a non-@Nullable @Provides method"), hotelAnalyticsData());
    }
  }

  /**
   * Uses the shared repository, so the link it gets is the cached one rather than a new request.
   */
  private final class ExternalBrowserComponentImpl implements ExternalBrowserComponent {
    private ExternalBrowserComponentImpl() {
    }

    @Override
    public ExternalBrowserPresenter presenter() {
      return new ExternalBrowserPresenter(hotelAnalytics(), browserRepositoryProvider.get(), browserRouterProvider.get(), rxSchedulers());
    }
  }
}
