/*
 * Creates the network dependency component from a builder that collects seven holder APIs and an
 * optional module. build() makes the module itself when none is given, then requires all seven
 * APIs. Plain values such as the application, build info, schedulers, developer preferences, token
 * and host are read straight from their API. The analytics ids, error handler and JWT provider are
 * produced by passing values from other APIs through the module's provide methods via the static
 * factory calls.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

/**
 * Reads each dependency from the API it was built with on every call; the module's adapters are
 * made anew on each call too.
 */
public final class DaggerNetworkDependenciesComponent implements NetworkDependenciesComponent {
  /**
   * The module is the only holder not taken from another component; it turns analytics and profile
   * values into the types the network layer asks for.
   */
  public final AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final NetworkKeysApi networkKeysApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  public final AppAnalyticsApi appAnalyticsApi;

  public final CoreDeveloperApi coreDeveloperApi;

  public final CoreProfileApi coreProfileApi;

  /**
   * Private, so the only way to get an instance is through Builder.build(), which has already
   * checked every argument.
   */
  private DaggerNetworkDependenciesComponent(
      AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule, ApplicationApi applicationApi, CoreUtilsApi coreUtilsApi, NetworkKeysApi networkKeysApi, BaseAnalyticsApi baseAnalyticsApi, AppAnalyticsApi appAnalyticsApi, CoreDeveloperApi coreDeveloperApi, CoreProfileApi coreProfileApi) {
    this.additionalNetworkDependenciesModule = additionalNetworkDependenciesModule;
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
    this.networkKeysApi = networkKeysApi;
    this.baseAnalyticsApi = baseAnalyticsApi;
    this.appAnalyticsApi = appAnalyticsApi;
    this.coreDeveloperApi = coreDeveloperApi;
    this.coreProfileApi = coreProfileApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsIdsProvider analyticsIdsProvider() {
    // Both trackers are fetched and null-checked before the module runs, Amplitude first, then
    // Firebase; if either is null the call fails with this message and no provider is made.
    return AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory.provideAnalyticsIdsProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkErrorHandler errorHandler() {
    // The handler is built over the app analytics each time it is asked for, so two calls give two
    // handlers over whatever analytics object the API returns then.
    return AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory.provideNetworkErrorHandler(additionalNetworkDependenciesModule, Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AuthJwtProvider authJwtProvider() {
    // The JWT provider is made from the profile preferences, so the token it supplies comes from
    // the profile component rather than from the network keys.
    return AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory.provideAuthJwtProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public String token() {
    // Token and host both come from the keys API; a null from either throws here instead of
    // reaching the network code.
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String host() {
    return Preconditions.checkNotNull(networkKeysApi.host(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private NetworkKeysApi networkKeysApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private AppAnalyticsApi appAnalyticsApi;

    private CoreDeveloperApi coreDeveloperApi;

    private CoreProfileApi coreProfileApi;

    private Builder() {
    }

    /**
     * Optional: if this is never called, build() supplies a module made with the no-argument
     * constructor.
     */
    public Builder additionalNetworkDependenciesModule(
        AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule) {
      this.additionalNetworkDependenciesModule = Preconditions.checkNotNull(additionalNetworkDependenciesModule);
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

    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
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

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public NetworkDependenciesComponent build() {
      // The module has a no-argument constructor, so a missing one is made here instead of failing
      // like the APIs below.
      if (additionalNetworkDependenciesModule == null) {
        this.additionalNetworkDependenciesModule = new AdditionalNetworkDependenciesModule();
      }
      // Missing APIs are reported one at a time in this order; for example, with both coreUtilsApi
      // and networkKeysApi unset, the exception names CoreUtilsApi, and the keys API is only
      // reported after that is set.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      // Arguments must follow the constructor's parameter order, module first, because several
      // share no type check beyond their declared class.
      return new DaggerNetworkDependenciesComponent(additionalNetworkDependenciesModule, applicationApi, coreUtilsApi, networkKeysApi, baseAnalyticsApi, appAnalyticsApi, coreDeveloperApi, coreProfileApi);
    }
  }
}
