/*
 * Creates DistanceFilterInteractor instances for the dependency graph, holding one provider for
 * each of its five constructor arguments. get pulls a new value from every provider on each call
 * and builds a new interactor, so nothing is cached here and any sharing depends on the providers.
 * create only wraps the providers, and newInstance builds an interactor from values already in
 * hand.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterInteractor_Factory implements Factory<DistanceFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * Providers are stored as given, without null checks, so a null provider fails only when get is
   * called.
   */
  public DistanceFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public DistanceFilterInteractor get() {
    // Providers are read in constructor order: filters, search repository, string provider,
    // profile preferences, distance formatter. A reordered constructor must be mirrored here and
    // in newInstance.
    return new DistanceFilterInteractor(filtersProvider.get(), searchRepositoryProvider.get(), stringProviderProvider.get(), profilePreferencesProvider.get(), distanceFormatterProvider.get());
  }

  public static DistanceFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new DistanceFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, stringProviderProvider, profilePreferencesProvider, distanceFormatterProvider);
  }

  public static DistanceFilterInteractor newInstance(
      Filters filters,
      SearchRepository searchRepository,
      StringProvider stringProvider,
      ProfilePreferences profilePreferences,
      DistanceFormatter distanceFormatter) {
    return new DistanceFilterInteractor(filters, searchRepository, stringProvider, profilePreferences, distanceFormatter);
  }
}
