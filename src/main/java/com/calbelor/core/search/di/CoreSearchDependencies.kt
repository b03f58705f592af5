/*
 * Declares what the search core takes from its host component: search and currency repositories,
 * profile preferences, build info and Rx schedulers, which the formatters here inject.
 */
package com.calbelor.core.search.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreSearchDependencies {

    fun searchRepository(): SearchRepository
    fun currencyRepository(): CurrencyRepository
    fun profilePreferences(): ProfilePreferences
    fun buildInfo(): BuildInfo
    fun rxSchedulers(): RxSchedulers
}
