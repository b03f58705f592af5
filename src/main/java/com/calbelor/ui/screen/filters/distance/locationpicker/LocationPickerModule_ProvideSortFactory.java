/*
 * Supplies Sort for the location picker by fetching a FiltersRepository on each get() and
 * delegating to LocationPickerModule.provideSort. Null results are rejected.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPickerModule_ProvideSortFactory implements Factory<Sort> {
  public final LocationPickerModule module;

  /**
   * Read only inside get(), so each Sort request triggers a fresh repository lookup.
   */
  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public LocationPickerModule_ProvideSortFactory(
      LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    // Nothing is memoized: two calls mean two repository lookups and two module calls.
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static LocationPickerModule_ProvideSortFactory create(
      LocationPickerModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new LocationPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  /**
   * Usable without a factory instance. A null from module.provideSort raises a
   * NullPointerException carrying the message below.
   */
  public static Sort provideSort(LocationPickerModule module, FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(
        module.provideSort(filtersRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
