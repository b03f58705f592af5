/*
 * Provides the filters snapshot as a typed value stored in the app's default SharedPreferences
 * under FILTERS_SNAPSHOT, with one shared instance per injection graph.
 */
package com.calbelor.core.filters.impl

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.core.filters.FiltersPreferences
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FiltersPreferencesImpl @Inject constructor(
        app: Application
) : FiltersPreferences {

    companion object {
        const val FILTERS_SNAPSHOT = "FILTERS_SNAPSHOT"
    }

    /**
     * This wraps the default shared preferences of the application, so the snapshot shares that
     * file with any other default-preference values.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val filtersSnapshot = FiltersSnapshotValue(delegate, FILTERS_SNAPSHOT)

}
