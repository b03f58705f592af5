package com.calbelor.sdk.impl

import com.calbelor.sdk.model.SearchParams
import com.google.gson.Gson
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * Search params kept as one JSON string; a missing key gives the default.
 */
internal class SearchParamsValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: SearchParams
) : TypedValue<SearchParams>(delegate, key, defaultValue) {

    private val gson = Gson()

    override fun get(): SearchParams =
        delegate.getString(key, "")
            .takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, SearchParams::class.java) }
            ?: defaultValue

    override fun set(value: SearchParams) {
        delegate.putString(key, gson.toJson(value))
    }
}
