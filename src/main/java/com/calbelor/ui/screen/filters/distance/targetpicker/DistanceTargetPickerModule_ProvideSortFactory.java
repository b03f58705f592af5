/*
 * Supplies Sort the same way the filters factory supplies Filters: each get() fetches the
 * FiltersRepository from its provider and passes it to the module's provideSort. The result is not
 * cached. A null from the module is rejected with a NullPointerException carrying the message
 * below.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetPickerModule_ProvideSortFactory implements Factory<Sort> {
    public final DistanceTargetPickerModule module;

    public final Provider<FiltersRepository> filtersRepositoryProvider;

    public DistanceTargetPickerModule_ProvideSortFactory(DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        this.module = module;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
    }

    @Override
    public Sort get() {
        // When this and the filters factory share one repository provider, each get() here makes a
        // separate call to it.
        return provideSort(this.module, this.filtersRepositoryProvider.get());
    }

    public static DistanceTargetPickerModule_ProvideSortFactory create(DistanceTargetPickerModule module, Provider<FiltersRepository> filtersRepositoryProvider) {
        return new DistanceTargetPickerModule_ProvideSortFactory(module, filtersRepositoryProvider);
    }

    /**
     * Lets a caller holding a module instance and a repository reuse this null check without first
     * building a factory.
     */
    public static Sort provideSort(DistanceTargetPickerModule instance, FiltersRepository filtersRepository) {
        return Preconditions.<Sort>checkNotNull(instance.provideSort(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
