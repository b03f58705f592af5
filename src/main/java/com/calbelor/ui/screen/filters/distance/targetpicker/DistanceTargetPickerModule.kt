/*
 * Takes the current Filters and Sort out of FiltersRepository for injection. Each fails fast with
 * IllegalStateException when the repository holds none, so the picker works only while both exist.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import dagger.Module
import dagger.Provides

@Module
class DistanceTargetPickerModule {

    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters {
        return checkNotNull(filtersRepository.filters)
    }

    @Provides
    fun provideSort(filtersRepository: FiltersRepository): Sort {
        return checkNotNull(filtersRepository.sort)
    }
}
