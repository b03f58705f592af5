package com.calbelor.ui.screen.search

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

/**
 * The current search's data for the search screen's parts.
 */
@Module
class SearchScreenModule {

    @Provides
    fun searchInitialData(searchRepository: SearchRepository): SearchInitialData =
        checkNotNull(searchRepository.searchStream.value).initialData

    @Provides
    fun searchParams(searchInitialData: SearchInitialData): SearchParams = searchInitialData.searchParams
}
