/*
 * Converts a protobuf Trustyou message into the TrustYou model. The public map builds each part
 * through private map overloads, which Kotlin picks by parameter type: sentiment scores,
 * good-to-know entries, summary, trip type split and language split. The top-level score and
 * good-to-know lists, and the trip type and language lists, pass through optimizeForEmpty, so an
 * empty result becomes the shared empty list. Trip type and language names are interned, and the
 * object holds no state between calls.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.TrustYou
import com.calbelor.api.proto.Trustyou

object TrustYouMapper {

    /**
     * Each ::map reference resolves by element type to the matching private overload. An
     * IllegalArgumentException from any good-to-know entry escapes this call, so no partial
     * TrustYou is returned.
     */
    fun map(proto: Trustyou): TrustYou {
        val score = proto.sentimentScoreListList.map(::map).optimizeForEmpty()
        val goodToKnow = proto.goodToKnowList.map(::map).optimizeForEmpty()
        val hotelSummary = map(proto.summary)
        val tripTypes = map(proto.tripTypeSplit)
        val languages = map(proto.languageSplitMap)
        return TrustYou(score, goodToKnow, hotelSummary, tripTypes, languages)
    }

    /**
     * Copies the scalar fields, then maps the nested subcategory, highlight and summary sentence
     * lists one to one in proto order. These nested lists do not go through optimizeForEmpty.
     */
    private fun map(sentimentScoreList: Trustyou.SentimentScoreList): TrustYou.Score {
        val ratio = sentimentScoreList.ratio
        val reviewsCount = sentimentScoreList.reviewCount
        val categoryId = sentimentScoreList.categoryId
        val categoryName = sentimentScoreList.categoryName
        val shortText = sentimentScoreList.shortText
        val score = sentimentScoreList.score

        val subcategories = sentimentScoreList.subCategoryListList.map { subCategoryList ->
            val categoryName = subCategoryList.categoryName
            val text = subCategoryList.text
            val count = subCategoryList.count
            val subRatio = subCategoryList.ratio
            val subCategoryId = subCategoryList.categoryId
            val subShortText = subCategoryList.shortText
            val subScore = subCategoryList.score
            val relevance = subCategoryList.relevance
            TrustYou.Score.Subcategory(
                    categoryName = categoryName,
                    text = text,
                    count = count,
                    ratio = subRatio,
                    categoryId = subCategoryId,
                    shortText = subShortText,
                    score = subScore,
                    relevance = relevance
            )
        }

        val highlights = sentimentScoreList.highlightListList.map { highlightList ->
            val text = highlightList.text
            val confidence = highlightList.confidence
            TrustYou.Highlight(text, confidence)
        }

        val summarySentences = sentimentScoreList.summarySentenceListList.map { summarySentenceList ->
            val categoryIds = summarySentenceList.categoryIdListList
            val sentiment = summarySentenceList.sentiment
            val text = summarySentenceList.text
            TrustYou.Score.SummarySentence(
                    categoryIds = categoryIds,
                    sentiment = sentiment,
                    text = text
            )
        }

        return TrustYou.Score(
                ratio = ratio,
                reviewsCount = reviewsCount,
                categoryId = categoryId,
                categoryName = categoryName,
                shortText = shortText,
                score = score,
                subcategories = subcategories,
                highlights = highlights,
                summarySentences = summarySentences
        )
    }

    private fun map(goodToKnow: Trustyou.GoodToKnow): TrustYou.GoodToKnow {
        val score = goodToKnow.score
        val categoryName = goodToKnow.categoryName
        val text = goodToKnow.text
        val shortText = goodToKnow.ratio
        // Matching is exact and case-sensitive, so "good", "GOOD" or any other string falls to
        // else and throws, which aborts the whole TrustYou mapping.
        val ratioType = when (goodToKnow.ratio) {
            "Bad" -> TrustYou.GoodToKnow.RatioType.BAD
            "Good" -> TrustYou.GoodToKnow.RatioType.GOOD
            "Neutral" -> TrustYou.GoodToKnow.RatioType.NEUTRAL
            else -> throw IllegalArgumentException("Unknown ratio=${goodToKnow.ratio}")
        }

        // Highlights are built the same way as in the sentiment score overload, one Highlight per
        // proto entry.
        val highlights = goodToKnow.highlightListList.map { highlightList ->
            val text = highlightList.text
            val confidence = highlightList.confidence
            TrustYou.Highlight(text, confidence)
        }

        return TrustYou.GoodToKnow(
                score = score,
                categoryName = categoryName,
                text = text,
                shortText = shortText,
                ratioType = ratioType,
                highlights = highlights
        )
    }

    /**
     * A plain field-by-field copy with no validation, so proto defaults pass straight through.
     */
    private fun map(summary: Trustyou.Summary): TrustYou.HotelSummary {
        val score = summary.score
        val text = summary.text
        val popularity = summary.popularity
        val reviewsCount = summary.reviewsCount

        return TrustYou.HotelSummary(
                score = score,
                text = text,
                popularity = popularity,
                reviewsCount = reviewsCount
        )
    }

    /**
     * Each map entry becomes one TripType in the map's iteration order, with the name interned so
     * repeated names share one String instance. For example, two entries give a two-element list,
     * and no entries give emptyList().
     */
    private fun map(tripTypeSplit: Trustyou.TripTypeSplit): List<TrustYou.TripType> {
        return tripTypeSplit.tripTypeSplitMap
                .map { (name, proportion) -> TrustYou.TripType(name.intern(), proportion) }
                .optimizeForEmpty()
    }

    /**
     * Keys are language names and values are LanguageSplit messages, of which only percentage is
     * kept. A split with three languages yields three Language objects.
     */
    private fun map(languageSplitMap: Map<String, Trustyou.LanguageSplit>): List<TrustYou.Language> {
        return languageSplitMap
                .map { (language, proportion) ->
                    val name = language.intern()
                    val percentage = proportion.percentage
                    TrustYou.Language(
                            name = name,
                            percentage = percentage
                    )
                }
                .optimizeForEmpty()
    }
}
