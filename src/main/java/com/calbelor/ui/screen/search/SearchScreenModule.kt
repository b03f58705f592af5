/*
 * Hands the search screen's graph the repository's current search, as its initial data and,
 * derived from that, its params.
 */
package com.calbelor.ui.screen.search

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

/**
 * The current search's data, for the parts of the search screen.
 */
@Module
class SearchScreenModule {

    /**
     * The running search's initial data; a search must have started before this is asked for.
     */
    @Provides
    fun searchInitialData(searchRepository: SearchRepository): SearchInitialData =
        checkNotNull(searchRepository.searchStream.value).initialData

    /**
     * Derived from the initial data above, so it has the same precondition: with no search,
     * checkNotNull throws IllegalStateException.
     */
    @Provides
    fun searchParams(initialData: SearchInitialData): SearchParams = initialData.searchParams
}
