/*
 * Decides whether to offer a filter for reviews in the device's language. It finds the median
 * share of reviews in that language across hotels that report a language split. The filter is
 * offered only for a listed language whose median share falls below the caller's threshold. The
 * computed values are stored in the filter's starting parameters with a neutral state.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.TrustYou
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import java.util.Locale
import kotlin.math.roundToInt

internal object UserLanguageFilterInitializer {

    @JvmField
    val SUPPORTED_LANGUAGES = listOf("ru", "es", "de", "fr", "it", "pt", "th", "ko", "zh", "ja")

    fun init(filter: UserLanguageFilter, hotels: List<GodHotel>, medianPercentageThreshold: Int) {
        // The language comes from the default locale at call time and is lowercased with that same
        // locale before it is compared with `SUPPORTED_LANGUAGES`.
        val languageCode = Locale.getDefault().language.lowercase(Locale.getDefault())
        val medianPercentageOfReviewsInLanguage =
            calculateMedianPercentageOfReviewsInLanguage(hotels, languageCode) ?: 50
        filter.apply {
            initialParams = UserLanguageFilter.Params(
                state = UserLanguageFilter.Params.State.NEUTRAL,
                languageCode = languageCode,
                medianPercentageOfReviewsInLanguage = medianPercentageOfReviewsInLanguage,
                medianPercentageThreshold = medianPercentageThreshold
            )
            // For example, a median of 20 with a threshold of 30 makes the filter available for
            // "de". An unlisted language is never available, whatever its median.
            state = if (languageCode in SUPPORTED_LANGUAGES &&
                medianPercentageOfReviewsInLanguage < medianPercentageThreshold
            ) {
                Filter.State.AVAILABLE
            } else {
                Filter.State.NOT_AVAILABLE
            }
        }
    }

    private fun calculateMedianPercentageOfReviewsInLanguage(hotels: List<GodHotel>, language: String): Int? {
        val percentages = hotels
            .mapNotNull { hotel -> percentOfReviewsInLanguage(hotel, language) }
            .sorted()
        // For an even count the median is the rounded mean of the two middle values
        return when {
            percentages.isEmpty() -> null
            // For 10, 20, 31, 40 the result is (31 + 20) / 2.0 = 25.5, which rounds to 26. For 10,
            // 20, 30 the odd branch takes index 1, giving 20.
            percentages.size % 2 == 0 ->
                (
                    (percentages[percentages.size / 2] + percentages[percentages.size / 2 - 1]) / 2.0
                    ).roundToInt()
            else -> percentages[(percentages.size - 1) / 2]
        }
    }

    /**
     * Returns null when the hotel has no `trustYou` data, no language split, or no entry whose
     * name equals the code. The caller drops such hotels from the median.
     */
    private fun percentOfReviewsInLanguage(hotel: GodHotel, language: String): Int? =
        hotel.hotel.trustYou?.languageSplit
            ?.firstOrNull { it.name == language }
            ?.percentage
}
