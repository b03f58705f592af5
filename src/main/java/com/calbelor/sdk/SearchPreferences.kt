/*
 * Exposes two SearchParams as TypedValue holders; the sdk module backs them with a
 * SearchPreferencesImpl built on the Application.
 */
package com.calbelor.sdk

import com.calbelor.sdk.model.SearchParams
import io.pritavia.typedvalue.TypedValue

/**
 * The search params kept between launches: those of the search form and those of the last search
 * started.
 */
interface SearchPreferences {
    val searchParams: TypedValue<SearchParams>
    val lastSearchSearchParams: TypedValue<SearchParams>
}
