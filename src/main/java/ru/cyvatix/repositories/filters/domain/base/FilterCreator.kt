/*
 * Every item goes through record before create builds the filter from what was gathered; preset
 * may be null.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter

/**
 * Collects what a filter needs from every item of the search results, then builds the filter.
 */
interface FilterCreator<T> {

    fun record(data: T)

    fun create(preset: Map<String, String>?): Filter<T>
}
