/*
 * Supplies the filters preferences and repository, each made once per component because of
 * @Singleton. The repository receives the preferences made here plus four other objects that must
 * be bound elsewhere in the component's graph.
 */
package com.calbelor.core.filters.di

import android.app.Application
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.impl.FiltersPreferencesImpl
import com.calbelor.core.filters.impl.FiltersRepositoryImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoreFiltersModule {

    @Provides
    @Singleton
    fun provideFiltersPreferences(application: Application): FiltersPreferences =
        FiltersPreferencesImpl(application)

    @Provides
    @Singleton
    fun provideFiltersRepository(
        searchRepository: SearchRepository,
        filtersPreferences: FiltersPreferences,
        profilePreferences: ProfilePreferences,
        developerPreferences: DeveloperPreferences,
        remoteConfigRepository: HlRemoteConfigRepository
    ): FiltersRepository = FiltersRepositoryImpl(
        searchRepository,
        filtersPreferences,
        profilePreferences,
        developerPreferences,
        remoteConfigRepository
    )
}
