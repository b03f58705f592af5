/*
 * Creates DeeplinkResolverRouter instances for the injector from six providers, one per
 * constructor argument. get reads every provider at call time and hands the values to newInstance,
 * so each call makes a new router and the factory keeps none. create builds the factory, and
 * newInstance builds the router without going through providers.
 */
package com.calbelor.deeplink;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverRouter_Factory implements Factory<DeeplinkResolverRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Only stores the providers; none of them is asked for a value here.
   */
  public DeeplinkResolverRouter_Factory(Provider<AppRouter> appRouterProvider, Provider<BuildInfo> buildInfoProvider, Provider<DestinationHistoryStorage> destinationHistoryStorageProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<SearchPreferences> searchPreferencesProvider, Provider<SearchRepository> searchRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public DeeplinkResolverRouter get() {
    // The values come in constructor order: app router, build info, destination history, profile
    // preferences, search preferences and search repository. All six types differ, so a wrong
    // order fails to compile.
    return newInstance(appRouterProvider.get(), buildInfoProvider.get(), destinationHistoryStorageProvider.get(), profilePreferencesProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Takes the same six providers as the constructor and only wraps them; no router is built until
   * get.
   */
  public static DeeplinkResolverRouter_Factory create(Provider<AppRouter> appRouterProvider, Provider<BuildInfo> buildInfoProvider, Provider<DestinationHistoryStorage> destinationHistoryStorageProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<SearchPreferences> searchPreferencesProvider, Provider<SearchRepository> searchRepositoryProvider) {
    return new DeeplinkResolverRouter_Factory(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider);
  }

  /**
   * Returns a new router on each call with no scope applied, so sharing one router needs the
   * caller to keep it.
   */
  public static DeeplinkResolverRouter newInstance(AppRouter appRouter, BuildInfo buildInfo, DestinationHistoryStorage destinationHistoryStorage, ProfilePreferences profilePreferences, SearchPreferences searchPreferences, SearchRepository searchRepository) {
    return new DeeplinkResolverRouter(appRouter, buildInfo, destinationHistoryStorage, profilePreferences, searchPreferences, searchRepository);
  }
}
