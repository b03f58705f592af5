/*
 * Builds a ProfilePresenter from seventeen Providers held by the factory. The owning component
 * passes one Provider per presenter dependency to the constructor or to create. Then get pulls one
 * value from each Provider, in declaration order, and hands them to newInstance, which calls the
 * ProfilePresenter constructor with the same positional order. Nothing is cached here, so every
 * get call builds a new presenter and asks every Provider again; any sharing comes from how the
 * passed Providers behave.
 */
package com.calbelor.feature.profile.main;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.di.ProfileFeatureComponent;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no state besides the final Providers, which are set once, so one factory can serve any
 * number of get calls. The argument order in the constructor, create, get and newInstance must
 * match the ProfilePresenter constructor, because every call is positional.
 */
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Typed only as String, so the owning component decides which value feeds it; get passes it
   * first, as appVersion.
   */
  private final Provider<String> appVersionProvider;

  /**
   * A boxed Integer; get hands it to newInstance as appVersionCode without unboxing it.
   */
  private final Provider<Integer> appVersionCodeProvider;

  private final Provider<ProfileFeatureComponent> componentProvider;

  private final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private final Provider<AuthFeatureAvailability> authAvailabilityProvider;

  private final Provider<AuthProcessor> authProcessorProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StringProvider> stringProviderProvider;

  /**
   * Only stores the Providers; none is called until get, so building the factory never creates a
   * dependency.
   */
  public ProfilePresenter_Factory(Provider<String> appVersionProvider, Provider<Integer> appVersionCodeProvider, Provider<ProfileFeatureComponent> componentProvider, Provider<AnalyticsPreferences> analyticsPreferencesProvider, Provider<AuthFeatureAvailability> authAvailabilityProvider, Provider<AuthProcessor> authProcessorProvider, Provider<BuildInfo> buildInfoProvider, Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider, Provider<FeedbackEmailComposer> emailComposerProvider, Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppRouter> appRouterProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringProviderProvider) {
    this.appVersionProvider = appVersionProvider;
    this.appVersionCodeProvider = appVersionCodeProvider;
    this.componentProvider = componentProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    this.authAvailabilityProvider = authAvailabilityProvider;
    this.authProcessorProvider = authProcessorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.developerFeatureAvailabilityProvider = developerFeatureAvailabilityProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rateUsConditionsTrackerProvider = rateUsConditionsTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appRouterProvider = appRouterProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Calls get on each Provider once per invocation, left to right. A Provider that throws ends
    // the call before the presenter constructor runs; for example, if the eighth Provider fails,
    // the seven values already made are dropped.
    return newInstance(appVersionProvider.get(), appVersionCodeProvider.get(), componentProvider.get(), analyticsPreferencesProvider.get(), authAvailabilityProvider.get(), authProcessorProvider.get(), buildInfoProvider.get(), developerFeatureAvailabilityProvider.get(), emailComposerProvider.get(), externalNavigatorProvider.get(), profilePreferencesProvider.get(), rateUsConditionsTrackerProvider.get(), remoteConfigRepositoryProvider.get(), appRouterProvider.get(), searchRepositoryProvider.get(), rxSchedulersProvider.get(), stringProviderProvider.get());
  }

  /**
   * Same as the constructor; gives the owning component a static entry point taking the same
   * seventeen Providers in the same order.
   */
  public static ProfilePresenter_Factory create(Provider<String> appVersionProvider, Provider<Integer> appVersionCodeProvider, Provider<ProfileFeatureComponent> componentProvider, Provider<AnalyticsPreferences> analyticsPreferencesProvider, Provider<AuthFeatureAvailability> authAvailabilityProvider, Provider<AuthProcessor> authProcessorProvider, Provider<BuildInfo> buildInfoProvider, Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider, Provider<FeedbackEmailComposer> emailComposerProvider, Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppRouter> appRouterProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringProviderProvider) {
    return new ProfilePresenter_Factory(appVersionProvider, appVersionCodeProvider, componentProvider, analyticsPreferencesProvider, authAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, emailComposerProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, appRouterProvider, searchRepositoryProvider, rxSchedulersProvider, stringProviderProvider);
  }

  /**
   * Builds a presenter from ready values, with no Provider involved; the parameters go to the
   * constructor positionally, so their order must stay that of ProfilePresenter.
   */
  public static ProfilePresenter newInstance(String appVersion, Integer appVersionCode, ProfileFeatureComponent component, AnalyticsPreferences analyticsPreferences, AuthFeatureAvailability authAvailability, AuthProcessor authProcessor, BuildInfo buildInfo, DeveloperFeatureAvailability developerFeatureAvailability, FeedbackEmailComposer emailComposer, ProfileFeatureExternalNavigator externalNavigator, ProfilePreferences profilePreferences, RateUsConditionsTracker rateUsConditionsTracker, HlRemoteConfigRepository remoteConfigRepository, AppRouter appRouter, SearchRepository searchRepository, RxSchedulers rxSchedulers, StringProvider stringProvider) {
    return new ProfilePresenter(appVersion, appVersionCode, component, analyticsPreferences, authAvailability, authProcessor, buildInfo, developerFeatureAvailability, emailComposer, externalNavigator, profilePreferences, rateUsConditionsTracker, remoteConfigRepository, appRouter, searchRepository, rxSchedulers, stringProvider);
  }
}
