/*
 * Supplies Filters for the location picker by fetching a FiltersRepository from its provider on
 * each get() and handing it to LocationPickerModule.provideFilters. A null result is rejected.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPickerModule_ProvideFiltersFactory implements Factory<Filters> {
  public final LocationPickerModule module;

  /**
   * Resolved lazily inside get(), not at construction, so the repository is looked up afresh on
   * each call.
   */
  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideFiltersFactory(
      LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // No caching: every call repeats the repository lookup and the module call.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static LocationPickerModule_ProvideFiltersFactory create(
      LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  /**
   * Static, so code that already has a repository can obtain Filters without a factory instance.
   * If the module returns null, this throws a NullPointerException with the message below.
   */
  public static Filters provideFilters(LocationPickerModule module, FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(
        module.provideFilters(filtersRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
