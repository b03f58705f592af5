/*
 * A Dagger Factory that builds a LocationPickerInteractor from six providers. get asks every
 * provider for a value on each call, in the constructor's argument order, and returns a new
 * interactor; any scoping is done by whatever wraps this factory, not here. create builds the
 * factory from providers, and newInstance calls the constructor directly with ready values. Both
 * keep the same argument order, which must match the LocationPickerInteractor constructor.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so dependencies are resolved only when get runs.
 */
public final class LocationPickerInteractor_Factory implements Factory<LocationPickerInteractor> {
  public final Provider<LocationPickerOpenSource> openSourceProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<Filters> filtersProvider;

  public final Provider<Sort> sortProvider;

  public LocationPickerInteractor_Factory(
      Provider<LocationPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public LocationPickerInteractor get() {
    // Provider.get is called for every argument on each call, so a provider that is not scoped
    // yields a new dependency every time.
    return new LocationPickerInteractor(openSourceProvider.get(), searchRepositoryProvider.get(), distanceFormatterProvider.get(), profilePreferencesProvider.get(), filtersProvider.get(), sortProvider.get());
  }

  public static LocationPickerInteractor_Factory create(
      Provider<LocationPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider) {
    return new LocationPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, filtersProvider, sortProvider);
  }

  /**
   * Skips the providers; meant for a caller that already holds all six values.
   */
  public static LocationPickerInteractor newInstance(
      LocationPickerOpenSource openSource,
      SearchRepository searchRepository,
      DistanceFormatter distanceFormatter,
      ProfilePreferences profilePreferences,
      Filters filters,
      Sort sort) {
    return new LocationPickerInteractor(openSource, searchRepository, distanceFormatter, profilePreferences, filters, sort);
  }
}
