/*
 * Lists the repository accessors that other components take from the sdk component as a
 * dependency.
 */
package com.calbelor.sdk

/**
 * The hotel search sdk's repositories.
 */
interface CalbelorSdkApi {

    fun currencyRepository(): CurrencyRepository

    fun searchRepository(): SearchRepository

    fun searchPreferences(): SearchPreferences
}
