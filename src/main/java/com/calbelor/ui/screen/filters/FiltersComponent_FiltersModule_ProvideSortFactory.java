/*
 * Does for Sort what the filters factory does for Filters. get draws a FiltersRepository from its
 * provider and passes it, with the FiltersModule, to the static provideSort. That method calls the
 * module's provideSort and rejects a null result with NullPointerException.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideSortFactory implements Factory<Sort> {
  public final FiltersComponent.FiltersModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideSortFactory(FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Sort get() {
    return provideSort(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideSortFactory create(FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideSortFactory(module, filtersRepositoryProvider);
  }

  /**
   * Callable without a factory instance when a repository is already at hand; the same null check
   * applies on this path.
   */
  public static Sort provideSort(FiltersComponent.FiltersModule instance,
      FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(instance.provideSort(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
