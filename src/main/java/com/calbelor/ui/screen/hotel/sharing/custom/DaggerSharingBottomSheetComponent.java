/*
 * Implements the sharing sheet's component. A builder collects the hotel component, five app-wide
 * APIs and the intents module; the constructor then wires one Provider per dependency. Providers
 * for outside objects call the matching dependency method on every get and reject null.
 * HotelAnalytics is assembled from nine of these providers, and the presenter from six. The
 * presenter's provider is memoized, so presenter() returns one instance per component. All wiring
 * happens once, in initialize, in dependency order.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import android.app.Application;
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
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics_Factory;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSharingBottomSheetComponent implements SharingBottomSheetComponent {
  /**
   * Each provider field is assigned once, in initialize, and is read by the providers built after
   * it.
   */
  private Provider<Application> applicationProvider;

  private Provider<HotelScreenRouter> hotelScreenRouterProvider;

  /**
   * Read by both HotelAnalytics and the presenter.
   */
  private Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  /**
   * The four tracker providers all read from the base analytics API and feed only HotelAnalytics.
   */
  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<FirebaseTracker> firebaseTrackerProvider;

  private Provider<FlurryTracker> flurryTrackerProvider;

  private Provider<AppsflyerTracker> appsflyerTrackerProvider;

  /**
   * Comes from the application API and is used only by HotelAnalytics.
   */
  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<HotelAnalytics> hotelAnalyticsProvider;

  /**
   * Backed by the module, so it yields the intents given to create.
   */
  private Provider<SharingIntents> provideIntentsProvider;

  /**
   * Passed only to the presenter.
   */
  private Provider<StringProvider> stringProvider;

  /**
   * Memoized: the first get builds the presenter, and later gets return that same presenter.
   */
  private Provider<SharingBottomSheetPresenter> sharingBottomSheetPresenterProvider;

  /**
   * Private, so Builder.build is the only way in, and it runs only after all seven arguments are
   * checked.
   */
  private DaggerSharingBottomSheetComponent(SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModuleParam, HotelComponent hotelComponentParam, ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam, BaseAnalyticsApi baseAnalyticsApiParam, AppAnalyticsApi appAnalyticsApiParam, SearchAnalyticsApi searchAnalyticsApiParam) {

    // Every provider is set up here, before the object is returned, so presenter() never sees an
    // unset field.
    initialize(sharingIntentsModuleParam, hotelComponentParam, applicationApiParam, coreUtilsApiParam, baseAnalyticsApiParam, appAnalyticsApiParam, searchAnalyticsApiParam);
  }

  /**
   * Returns a fresh, empty Builder each time; nothing is shared between builds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must exist before any provider that wraps it is created. So the
   * dependency adapters come first, HotelAnalytics next and the presenter last. Swapping these
   * lines would pass null fields in.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModuleParam, final HotelComponent hotelComponentParam, final ApplicationApi applicationApiParam, final CoreUtilsApi coreUtilsApiParam, final BaseAnalyticsApi baseAnalyticsApiParam, final AppAnalyticsApi appAnalyticsApiParam, final SearchAnalyticsApi searchAnalyticsApiParam) {
    // Each anonymous adapter calls its dependency method on every get, with no caching.
    this.applicationProvider = new Provider<Application>() {
      @Override
      public Application get() {
        // Throws NullPointerException with this message if the dependency returns null.
        return Preconditions.checkNotNull(applicationApiParam.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.hotelScreenRouterProvider = new Provider<HotelScreenRouter>() {
      @Override
      public HotelScreenRouter get() {
        // Asks the hotel component on every get, so the presenter receives whatever router it
        // returns at that moment.
        return Preconditions.checkNotNull(hotelComponentParam.hotelScreenRouter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.hotelAnalyticsDataProvider = new Provider<HotelAnalyticsData>() {
      @Override
      public HotelAnalyticsData get() {
        // HotelAnalytics and the presenter both draw this data through this one adapter from the
        // hotel component.
        return Preconditions.checkNotNull(hotelComponentParam.hotelAnalyticsData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appAnalyticsDataProvider = new Provider<AppAnalyticsData>() {
      @Override
      public AppAnalyticsData get() {
        // App-level and search-level analytics data come from their own APIs, one method each.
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
    this.amplitudeTrackerProvider = new Provider<AmplitudeTracker>() {
      @Override
      public AmplitudeTracker get() {
        // Each tracker adapter reads one method of the base analytics API.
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
    this.remoteConfigRepositoryProvider = new Provider<HlRemoteConfigRepository>() {
      @Override
      public HlRemoteConfigRepository get() {
        return Preconditions.checkNotNull(applicationApiParam.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Not wrapped in DoubleCheck here, unlike the presenter. The nine fields passed in must
    // already be assigned, or null providers would go in.
    this.hotelAnalyticsProvider = HotelAnalytics_Factory.create(hotelAnalyticsDataProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsProvider, amplitudeTrackerProvider, firebaseTrackerProvider, flurryTrackerProvider, appsflyerTrackerProvider, remoteConfigRepositoryProvider);
    // Reads the module instance given to the builder, so it supplies the caller's SharingIntents.
    this.provideIntentsProvider = SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory.create(sharingIntentsModuleParam);
    this.stringProvider = new Provider<StringProvider>() {
      @Override
      public StringProvider get() {
        // String resources come from the core utils API.
        return Preconditions.checkNotNull(coreUtilsApiParam.stringProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first presenter. For example, calling presenter() twice returns one
    // object, while a second component made by create builds its own.
    this.sharingBottomSheetPresenterProvider = DoubleCheck.provider(SharingBottomSheetPresenter_Factory.create(applicationProvider, hotelScreenRouterProvider, provideIntentsProvider, hotelAnalyticsDataProvider, hotelAnalyticsProvider, stringProvider));
  }

  @Override
  public SharingBottomSheetPresenter presenter() {
    // The first call triggers the six lookups and the construction; later calls return the cached
    // presenter.
    return sharingBottomSheetPresenterProvider.get();
  }

  /**
   * Collects the seven inputs. Setters may be called in any order, and a repeated call overwrites
   * the earlier value.
   */
  public static final class Builder {
    /**
     * The fields stay null until their setters run; build checks every one.
     */
    private SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModule;

    private HotelComponent hotelComponent;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private AppAnalyticsApi appAnalyticsApi;

    private SearchAnalyticsApi searchAnalyticsApi;

    /**
     * Private, so a Builder is obtained only through builder().
     */
    private Builder() {
    }

    public Builder sharingIntentsModule(SharingBottomSheetComponent.SharingIntentsModule sharingIntentsModule) {
      // Null is refused here with NullPointerException rather than later at build.
      this.sharingIntentsModule = Preconditions.checkNotNull(sharingIntentsModule);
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
     * Each check throws IllegalStateException naming the type whose setter was skipped, before any
     * wiring happens. For example, omitting searchAnalyticsApi fails on the last check after the
     * first six pass.
     */
    public SharingBottomSheetComponent build() {
      Preconditions.checkBuilderRequirement(sharingIntentsModule, SharingBottomSheetComponent.SharingIntentsModule.class);
      Preconditions.checkBuilderRequirement(hotelComponent, HotelComponent.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      // Arguments reach the constructor in the order it declares them.
      return new DaggerSharingBottomSheetComponent(sharingIntentsModule, hotelComponent, applicationApi, coreUtilsApi, baseAnalyticsApi, appAnalyticsApi, searchAnalyticsApi);
    }
  }
}
