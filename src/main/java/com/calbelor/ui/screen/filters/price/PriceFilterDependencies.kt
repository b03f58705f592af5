/*
 * Lists what a host must supply to build the price filter. This covers Rx schedulers, price,
 * currency-sign and distance formatters, the filters and search repositories, and profile
 * preferences; each getter returns one of these ready to use.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.rx.RxSchedulers

interface PriceFilterDependencies {

    fun rxSchedulers(): RxSchedulers

    fun priceFormatter(): PriceFormatter

    fun currencySignFormatter(): CurrencySignFormatter

    fun distanceFormatter(): DistanceFormatter

    fun filtersRepository(): FiltersRepository

    fun searchRepository(): SearchRepository

    fun profilePreferences(): ProfilePreferences
}
