/*
 * Implements the app analytics container. initialize wires providers that read from the
 * application and base analytics APIs and feeds them to the module's factories. The data and the
 * analytics are wrapped in DoubleCheck, so each is built on its first get and then reused. The
 * interactor is made anew on each call, always over that shared analytics. The builder checks that
 * both APIs are set before build, and the constructor then runs initialize once.
 */
package com.calbelor.analytics.app.di;

import android.app.Application;
import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.ApplicationApi;
import com.ixdelia.utils.BuildInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One AppAnalytics and one AppAnalyticsData per component, made on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppAnalyticsComponent implements AppAnalyticsComponent {
  /**
   * Each get asks the application API again; nothing is cached here.
   */
  public Provider<Application> applicationProvider;

  public Provider<BuildInfo> buildInfoProvider;

  /**
   * Both provideAppAnalyticsProvider and appAnalyticsData read through this provider, so the
   * analytics and outside callers see the same data object.
   */
  public Provider<AppAnalyticsData> provideAppAnalyticsDataProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public Provider<FlurryTracker> flurryTrackerProvider;

  public Provider<AppAnalytics> provideAppAnalyticsProvider;

  private DaggerAppAnalyticsComponent(AppAnalyticsModule appAnalyticsModuleParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam) {
    // Every provider is set here before any accessor can run, because the constructor is private
    // and only build calls it.
    initialize(appAnalyticsModuleParam, applicationApiParam, baseAnalyticsApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppAnalyticsModule appAnalyticsModuleParam,
      final ApplicationApi applicationApiParam, final BaseAnalyticsApi baseAnalyticsApiParam) {
    this.applicationProvider = new Provider<Application>() {
      @Override
      public Application get() {
        // checkNotNull throws a NullPointerException with this message if the application API
        // returns null.
        return Preconditions.checkNotNull(applicationApiParam.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.buildInfoProvider = new Provider<BuildInfo>() {
      @Override
      public BuildInfo get() {
        return Preconditions.checkNotNull(applicationApiParam.buildInfo(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck lets the factory run at most once and caches its result, with locking so that
    // concurrent first calls still get one object.
    this.provideAppAnalyticsDataProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideAppAnalyticsDataFactory.create(appAnalyticsModuleParam));
    // Like the application providers, these providers read the base analytics API on each get, so
    // any caching lies with that API.
    this.analyticsPreferencesProvider = new Provider<AnalyticsPreferences>() {
      @Override
      public AnalyticsPreferences get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.amplitudeTrackerProvider = new Provider<AmplitudeTracker>() {
      @Override
      public AmplitudeTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.flurryTrackerProvider = new Provider<FlurryTracker>() {
      @Override
      public FlurryTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.flurryTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The analytics is built from these six providers only on its first get, so the trackers and
    // preferences are not requested until then.
    this.provideAppAnalyticsProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideAppAnalyticsFactory.create(appAnalyticsModuleParam, applicationProvider, buildInfoProvider, provideAppAnalyticsDataProvider, analyticsPreferencesProvider, amplitudeTrackerProvider, flurryTrackerProvider));
  }

  @Override
  public AppAnalytics appAnalytics() {
    return provideAppAnalyticsProvider.get();
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return provideAppAnalyticsDataProvider.get();
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    // Returns a new interactor on each call, but always over the one cached analytics.
    return new AppAnalyticsInteractor(provideAppAnalyticsProvider.get());
  }

  public static final class Builder {
    private AppAnalyticsModule appAnalyticsModule;

    private ApplicationApi applicationApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private Builder() {
    }

    /**
     * This call is optional, because build supplies a default module when none is given.
     */
    public Builder appAnalyticsModule(AppAnalyticsModule appAnalyticsModule) {
      this.appAnalyticsModule = Preconditions.checkNotNull(appAnalyticsModule);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public AppAnalyticsComponent build() {
      // A missing module is replaced here, whereas a missing API fails the build.
      if (appAnalyticsModule == null) {
        this.appAnalyticsModule = new AppAnalyticsModule();
      }
      // checkBuilderRequirement throws an IllegalStateException naming the class if this input was
      // never set.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      return new DaggerAppAnalyticsComponent(appAnalyticsModule, applicationApi, baseAnalyticsApi);
    }
  }
}
