package com.calbelor.sdk

/**
 * The hotel search sdk's repositories.
 */
interface CalbelorSdkApi {

    fun currencyRepository(): CurrencyRepository
}
