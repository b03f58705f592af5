/*
 * Implements AuthFeatureDependenciesComponent by holding four API objects and one AuthProcessor,
 * all supplied through the nested Builder, and answering each accessor from them. The Builder
 * rejects null in every setter, and build() fails unless all five values were set, so the private
 * constructor only ever receives non-null arguments. Every accessor except authProcessor forwards
 * to one of the API objects on each call and null-checks the answer; authProcessor returns the
 * bound instance directly. Nothing is cached, so repeated calls return whatever the underlying
 * APIs return at that moment.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerAuthFeatureDependenciesComponent implements AuthFeatureDependenciesComponent {
  public final CoreUtilsApi coreUtilsApi;

  public final NetworkApi networkApi;

  public final ApplicationApi applicationApi;

  public final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * This instance is bound through the Builder rather than obtained from another API, and
   * authProcessor() hands it out unchanged.
   */
  public final AuthProcessor bindAuthProcessor;

  /**
   * The parameter order here differs from the Builder's field order; build() passes its arguments
   * to match this signature.
   */
  private DaggerAuthFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, NetworkApi networkApiParam,
      CoreUtilsApi coreUtilsApiParam, AuthProcessor bindAuthProcessorParam) {
    this.applicationApi = applicationApiParam;
    this.bindAuthProcessor = bindAuthProcessorParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
  }

  public static AuthFeatureDependenciesComponent.Builder builder() {
    return new DaggerAuthFeatureDependenciesComponent.Builder();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthProcessor authProcessor() {
    // No null check is needed here, because the Builder refused null and build() refused an unset
    // value.
    return bindAuthProcessor;
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Exposes the network API's default client under the name okHttpClient, so callers of this
    // component get that particular client.
    return Preconditions.checkNotNull(networkApi.defaultOkHttpClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ColorProvider colorProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.colorProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppsflyerTracker appsFlyerTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.appsflyerTracker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the five inputs. The setters may be called in any order and return this for chaining,
   * and setting the same value twice keeps the last one.
   */
  public static final class Builder implements AuthFeatureDependenciesComponent.Builder {
    public AuthProcessor bindAuthProcessor;

    public ApplicationApi applicationApi;

    public BaseAnalyticsApi baseAnalyticsApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    @Override
    public DaggerAuthFeatureDependenciesComponent.Builder bindAuthProcessor(
        AuthProcessor authProcessor) {
      // Null is rejected at once with a NullPointerException, so the only value that can be
      // missing at build() is one that was never set.
      this.bindAuthProcessor = Preconditions.checkNotNull(authProcessor);
      return this;
    }

    @Override
    public DaggerAuthFeatureDependenciesComponent.Builder applicationApi(
        ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public DaggerAuthFeatureDependenciesComponent.Builder baseAnalyticsApi(
        BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    @Override
    public DaggerAuthFeatureDependenciesComponent.Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    @Override
    public DaggerAuthFeatureDependenciesComponent.Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    @Override
    public AuthFeatureDependenciesComponent build() {
      // Each check throws an IllegalStateException naming the class whose value was never
      // supplied, and the checks stop at the first missing value in this order.
      Preconditions.checkBuilderRequirement(bindAuthProcessor, AuthProcessor.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      // The Builder's fields are not cleared, so calling build() again yields a second component
      // that shares the same five instances.
      return new DaggerAuthFeatureDependenciesComponent(applicationApi, baseAnalyticsApi, networkApi, coreUtilsApi, bindAuthProcessor);
    }
  }
}
