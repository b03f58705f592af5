/*
 * Exposes a filters repository and filters preferences through two accessor methods.
 */
package com.calbelor.core.filters

interface CoreFiltersApi {
    fun filtersRepository(): FiltersRepository
    fun filtersPreferences(): FiltersPreferences
}
