/*
 * Exposes FiltersModule.provideFilters as a Dagger Factory, building a Filters object from a
 * FiltersRepository drawn from the held provider on each get. The static provideFilters makes the
 * module call and throws NullPointerException if it yields null, so a Filters from this factory is
 * never null.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersComponent_FiltersModule_ProvideFiltersFactory implements Factory<Filters> {
  public final FiltersComponent.FiltersModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public FiltersComponent_FiltersModule_ProvideFiltersFactory(FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    // No caching: each call asks the repository provider again and calls the module again, so any
    // sharing of Filters has to come from scoping around this factory.
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static FiltersComponent_FiltersModule_ProvideFiltersFactory create(FiltersComponent.FiltersModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new FiltersComponent_FiltersModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(FiltersComponent.FiltersModule instance,
      FiltersRepository filtersRepository) {
    return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
