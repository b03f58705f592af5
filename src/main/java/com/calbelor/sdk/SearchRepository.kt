/*
 * Declares the search contract: start and cancel drive one search, and because searchStream is a
 * BehaviorRelay, a new subscriber first receives the latest Search.
 */
package com.calbelor.sdk

import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The hotel search: one search at a time, its states on [searchStream].
 */
interface SearchRepository {

    val searchPreferences: SearchPreferences

    /**
     * Holds the latest state of the current search; empty until the first search starts.
     */
    val searchStream: BehaviorRelay<Search>

    fun startSearch(initialData: SearchInitialData)

    fun cancelSearch()
}
