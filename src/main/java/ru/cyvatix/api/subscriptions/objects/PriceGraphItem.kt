package ru.cyvatix.api.subscriptions.objects

/**
 * One point of a direction's price graph: a day in "yyyy-MM-dd" and the price on it.
 */
data class PriceGraphItem(
    val date: String,
    val value: Long
)
