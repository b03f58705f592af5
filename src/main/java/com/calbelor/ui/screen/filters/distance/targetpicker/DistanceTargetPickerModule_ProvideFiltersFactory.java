/*
 * Supplies Filters by first asking a Provider for the FiltersRepository and then passing it to the
 * module's provideFilters. Nothing is cached, so each get() repeats both steps. A null result from
 * the module becomes a NullPointerException instead of an injected null.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideFiltersFactory implements Factory<Filters> {
    public final DistanceTargetPickerModule module;

    public final Provider<FiltersRepository> filtersRepositoryProvider;

    public DistanceTargetPickerModule_ProvideFiltersFactory(DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        this.module = module;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
    }

    @Override
    public Filters get() {
        // The repository is fetched at each call, not once at construction, so the factory works
        // even if the provider's answer changes between calls.
        return provideFilters(this.module, this.filtersRepositoryProvider.get());
    }

    public static DistanceTargetPickerModule_ProvideFiltersFactory create(DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        return new DistanceTargetPickerModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
    }

    /**
     * Static so that callers holding a module and a repository directly can use the same null
     * check without a factory instance.
     */
    public static Filters provideFilters(DistanceTargetPickerModule instance, FiltersRepository filtersRepository) {
        return Preconditions.<Filters>checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
