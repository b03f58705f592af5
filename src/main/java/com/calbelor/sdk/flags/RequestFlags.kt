/*
 * Builds a search's create-request flags from the stored preferences and the chosen destination;
 * the only variant here is a search from the search form.
 */
package com.calbelor.sdk.flags

import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams

/**
 * The flags a search is created with (the create request's flags): where it was started from, what
 * kind of destination it is for, and the marker and source of the deeplink the app came from.
 */
data class RequestFlags(
    val flags: Map<String, String>
) {

    companion object {

        /**
         * A search started from the search form. The developer settings' forced marker wins over
         * the deeplink's; unset values are left out.
         */
        @Suppress("UNUSED_PARAMETER")
        fun citySearchFromSearchForm(
            appPreferences: AppPreferences,
            developerPreferences: DeveloperPreferences,
            calbelorSdkPreferences: SearchPreferences,
            searchParams: SearchParams
        ): RequestFlags {
            // A blank forced marker falls back to the deeplink marker, which may itself be blank.
            val marker = developerPreferences.forceMarkerValue.get().ifBlank { appPreferences.deeplinkMarker.get() }
            // destination_type is the type's name in lowercase, so MAP_POINT gives map_point. A
            // blank marker or url_source entry is dropped, so the map holds two to four entries.
            return RequestFlags(
                mapOf(
                    "source" to "search_form",
                    "destination_type" to searchParams.destinationData.type.name.lowercase(),
                    "marker" to marker,
                    "url_source" to appPreferences.urlSource.get()
                ).filterValues { it.isNotBlank() }
            )
        }
    }
}
