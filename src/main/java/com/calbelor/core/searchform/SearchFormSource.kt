/*
 * HOTELS_TAB is the only value, so every source is the hotels tab.
 */
package com.calbelor.core.searchform

/**
 * Where the hotel search form was opened from.
 */
enum class SearchFormSource {
    HOTELS_TAB
}
