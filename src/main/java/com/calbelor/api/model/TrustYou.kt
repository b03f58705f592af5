/*
 * Holds a hotel's review summary as immutable data: per-category scores with their subcategories,
 * highlights and sentences, notes on single categories, an overall summary, and how the reviews
 * split by trip type and language.
 */
package com.calbelor.api.model

/**
 * A hotel's TrustYou review summary.
 */
data class TrustYou(
    val sentimentScoreList: List<Score>,
    val goodToKnow: List<GoodToKnow>,
    val summary: HotelSummary,
    val tripTypes: List<TripType>,
    val languageSplit: List<Language>
) {

    /**
     * The reviews' verdict on one category (e.g. id "14", the location).
     */
    data class Score(
        val ratio: String,
        val reviewsCount: Int,
        val categoryId: String,
        val categoryName: String,
        val shortText: String,
        val score: Int,
        val subcategories: List<Subcategory>,
        val highlights: List<Highlight>,
        val summarySentences: List<SummarySentence>
    ) {

        /**
         * A narrower topic inside a category score, carrying its own score, count, ratio and
         * relevance as sent.
         */
        data class Subcategory(
            val categoryName: String,
            val text: String,
            val count: Int,
            val ratio: String,
            val categoryId: String,
            val shortText: String,
            val score: Int,
            val relevance: Float
        )

        /**
         * One review sentence with its sentiment; it lists category ids because one sentence can
         * concern several categories at once.
         */
        data class SummarySentence(
            val categoryIds: List<String>,
            val sentiment: String,
            val text: String
        )
    }

    /**
     * A quoted text with its confidence, used both by category scores and by good-to-know entries.
     */
    data class Highlight(
        val text: String,
        val confidence: Float
    )

    /**
     * A note on a single category, marked by RatioType as bad, good or neutral, with the
     * highlights that back it.
     */
    data class GoodToKnow(
        val score: Int,
        val categoryName: String,
        val text: String,
        val shortText: String,
        val ratioType: RatioType,
        val highlights: List<Highlight>
    ) {

        enum class RatioType {
            BAD,
            GOOD,
            NEUTRAL
        }
    }

    /**
     * The hotel's overall score and text, with its popularity and its review count.
     */
    data class HotelSummary(
        val score: Int,
        val text: String,
        val popularity: Int,
        val reviewsCount: Int
    )

    /**
     * A kind of trip (e.g. couples, business) and its share of the reviews.
     */
    data class TripType(
        val name: String,
        val proportion: Int
    )

    /**
     * A review language and its share of the reviews, in percent.
     */
    data class Language(
        val name: String,
        val percentage: Int
    )
}
