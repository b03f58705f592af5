/*
 * Implements the base analytics container. initialize wraps the application, build info and token
 * getters of the two APIs in small providers and binds the given Amplitude client as a fixed
 * provider. It wraps each module method in DoubleCheck, so the first get builds the object and
 * later gets reuse it. The accessors read those cached providers, except appsflyerTracker, which
 * wraps the stored AppsFlyer anew. The builder insists on all four inputs and always uses a fresh
 * module.
 */
package com.calbelor.analytics.di;

import android.app.Application;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.utils.BuildInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One FirebaseAnalytics, Firebase, Amplitude and Flurry tracker and one set of analytics
 * preferences per component, made on first use; a new AppsFlyer tracker over the app's AppsFlyer
 * on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerBaseAnalyticsComponent implements BaseAnalyticsComponent {
  /**
   * Held directly, because appsflyerTracker reads it on each call and no provider is involved.
   */
  public final AppsFlyer appsFlyer;

  public Provider<Application> applicationProvider;

  /**
   * Each get asks the network keys API again. A token change there would reach only objects built
   * later, not the cached Firebase tracker, which kept the token it was built with.
   */
  public Provider<String> tokenProvider;

  public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  public Provider<FirebaseTracker> provideDeprecatedFirebaseTrackerProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<AmplitudeClient> amplitudeClientProvider;

  public Provider<AnalyticsPreferences> provideAnalyticsPreferencesProvider;

  public Provider<AmplitudeTracker> provideAmplitudeTrackerProvider;

  public Provider<FlurryTracker> provideFlurryTrackerProvider;

  private DaggerBaseAnalyticsComponent(BaseAnalyticsModule baseAnalyticsModuleParam,
      ApplicationApi applicationApiParam, NetworkKeysApi networkKeysApiParam,
      AmplitudeClient amplitudeClientParam, AppsFlyer appsFlyerParam) {
    // Set before initialize, so the field is ready before any accessor runs.
    this.appsFlyer = appsFlyerParam;
    initialize(baseAnalyticsModuleParam, applicationApiParam, networkKeysApiParam, amplitudeClientParam, appsFlyerParam);
  }

  public static BaseAnalyticsComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseAnalyticsModule baseAnalyticsModuleParam,
      final ApplicationApi applicationApiParam, final NetworkKeysApi networkKeysApiParam,
      final AmplitudeClient amplitudeClientParam, final AppsFlyer appsFlyerParam) {
    this.applicationProvider = new com_calbelor_app_ApplicationApi_application(applicationApiParam);
    this.tokenProvider = new com_calbelor_api_di_NetworkKeysApi_token(networkKeysApiParam);
    // Order matters here: each factory keeps the provider references it is given, so every
    // provider must be assigned before the line that passes it, or the factory would hold null.
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.create(baseAnalyticsModuleParam, applicationProvider, tokenProvider));
    // The tracker and FirebaseAnalytics share the token provider; the tracker's first build also
    // builds FirebaseAnalytics through its provider.
    this.provideDeprecatedFirebaseTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory.create(baseAnalyticsModuleParam, provideFirebaseAnalyticsProvider, tokenProvider));
    this.buildInfoProvider = new com_calbelor_app_ApplicationApi_buildInfo(applicationApiParam);
    // InstanceFactory returns the client from the builder on every get.
    this.amplitudeClientProvider = InstanceFactory.create(amplitudeClientParam);
    // Preferences are cached once, so the Amplitude tracker and analyticsPreferences return the
    // same object.
    this.provideAnalyticsPreferencesProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory.create(baseAnalyticsModuleParam, applicationProvider));
    // The first get of the Amplitude tracker also builds the preferences if they have not been
    // built yet.
    this.provideAmplitudeTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAmplitudeTrackerFactory.create(baseAnalyticsModuleParam, applicationProvider, buildInfoProvider, amplitudeClientProvider, provideAnalyticsPreferencesProvider));
    // The Flurry tracker needs only the application and build info, so building it never touches
    // the client or the token.
    this.provideFlurryTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFlurryTrackerFactory.create(baseAnalyticsModuleParam, applicationProvider, buildInfoProvider));
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    // The first call builds FirebaseAnalytics and the tracker, and the tracker registers its app
    // instance id listener at that moment.
    return provideDeprecatedFirebaseTrackerProvider.get();
  }

  @Override
  public AppsflyerTracker appsflyerTracker() {
    // Makes a new tracker per call, so two calls give different trackers over the same AppsFlyer.
    return new AppsflyerTracker(appsFlyer);
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return provideAmplitudeTrackerProvider.get();
  }

  @Override
  public FlurryTracker flurryTracker() {
    return provideFlurryTrackerProvider.get();
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return provideAnalyticsPreferencesProvider.get();
  }

  /**
   * Private: callers reach it only through builder, typed as the component's builder interface.
   */
  private static final class Builder implements BaseAnalyticsComponent.Builder {
    private ApplicationApi applicationApi;

    private NetworkKeysApi networkKeysApi;

    private AmplitudeClient amplitudeClient;

    private AppsFlyer appsFlyer;

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
      return this;
    }

    @Override
    public Builder amplitudeClient(AmplitudeClient amplitudeClient) {
      this.amplitudeClient = Preconditions.checkNotNull(amplitudeClient);
      return this;
    }

    @Override
    public Builder appsFlyer(AppsFlyer appsFlyer) {
      this.appsFlyer = Preconditions.checkNotNull(appsFlyer);
      return this;
    }

    @Override
    public BaseAnalyticsComponent build() {
      // Each unset input throws an IllegalStateException naming its class, checked in this order,
      // so the first unset input is the one reported.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      Preconditions.checkBuilderRequirement(amplitudeClient, AmplitudeClient.class);
      Preconditions.checkBuilderRequirement(appsFlyer, AppsFlyer.class);
      // The module keeps no state, so a new one per container is enough.
      return new DaggerBaseAnalyticsComponent(new BaseAnalyticsModule(), applicationApi, networkKeysApi, amplitudeClient, appsFlyer);
    }
  }

  /**
   * Asks the application API on each get and turns a null answer into a NullPointerException.
   */
  private static class com_calbelor_app_ApplicationApi_application implements Provider<Application> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_application(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same rule for the build info.
   */
  private static class com_calbelor_app_ApplicationApi_buildInfo implements Provider<BuildInfo> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_buildInfo(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same rule for the token. A null token fails only when the Firebase analytics or tracker is
   * first built, since only those use it.
   */
  private static class com_calbelor_api_di_NetworkKeysApi_token implements Provider<String> {
    private final NetworkKeysApi networkKeysApi;

    com_calbelor_api_di_NetworkKeysApi_token(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = networkKeysApi;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
