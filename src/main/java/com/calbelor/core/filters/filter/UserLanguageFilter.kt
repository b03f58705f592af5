/*
 * Filters hotels by the share of their reviews written in one language, compared with a median
 * carried in Params. The starting Params sit in initialParams and match reads the current params.
 * A snapshot from an earlier search brings back only its LESS, NEUTRAL or MORE choice, laid over
 * the current initial params. The state starts NOT_INITIALIZED and must be AVAILABLE before a
 * snapshot is accepted.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps the hotels with fewer (LESS) or more (MORE) of their reviews in the user's language than
 * the median of the results; NEUTRAL keeps all.
 */
class UserLanguageFilter : SerializableFilterWithParams<GodHotel, UserLanguageFilter.Params>() {

    override val tag = "USER_LANGUAGE_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override fun match(item: GodHotel): Boolean {
        // match needs params set first; if params is null, checkNotNull throws
        // IllegalStateException.
        val params = checkNotNull(params)
        // A hotel with no TrustYou data, or with no entry for the language code, counts as 0
        // percent.
        val percentage = item.hotel.trustYou?.languageSplit
            ?.firstOrNull { it.name == params.languageCode }
            ?.percentage
            ?: 0
        return when (params.state) {
            // With a median of 30, a hotel at 30 percent fails LESS and passes MORE, and a hotel
            // at 0 percent passes LESS whenever the median is above 0.
            Params.State.LESS -> percentage < params.medianPercentageOfReviewsInLanguage
            Params.State.MORE -> percentage >= params.medianPercentageOfReviewsInLanguage
            Params.State.NEUTRAL -> true
        }
    }

    /**
     * A null initialParams gives a null code, which never equals the snapshot's non-null code, so
     * the snapshot is refused.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params) =
        state == Filter.State.AVAILABLE && snapshot.languageCode == initialParams?.languageCode

    override fun restoreStateFromSnapshot(snapshot: Params) {
        // The median and the threshold stay those of the current results, so a snapshot cannot
        // carry an old median over; this throws if initialParams is null.
        params = checkNotNull(initialParams).copy(state = snapshot.state)
    }

    data class Params(
        val state: State,
        val languageCode: String,
        val medianPercentageOfReviewsInLanguage: Int,
        val medianPercentageThreshold: Int
    ) : Serializable {

        val userLanguage: String
            get() = languageCode

        enum class State {
            LESS,
            NEUTRAL,
            MORE
        }
    }
}
