package com.calbelor.ui.screen.hotel.main.segment.ratings

/**
 * One rated aspect of the hotel (text) with its score (value, 0..100).
 */
data class Score(
    val text: String,
    val value: Int
)
