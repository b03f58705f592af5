/*
 * Exposes a stored snapshot of filter state as a string-keyed map.
 */
package com.calbelor.core.filters

import io.pritavia.typedvalue.TypedValue

interface FiltersPreferences {
    val filtersSnapshot: TypedValue<Map<String, Any>>
}
