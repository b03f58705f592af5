/*
 * Supplies the picker with the repository's current `Filters` and `Sort`. Injection throws
 * `IllegalStateException` if either is null.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import dagger.Module
import dagger.Provides

@Module
class LocationPickerModule {

    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters {
        return checkNotNull(filtersRepository.filters)
    }

    @Provides
    fun provideSort(filtersRepository: FiltersRepository): Sort {
        return checkNotNull(filtersRepository.sort)
    }
}
