/*
 * Holds a plain route leg made of origin, destination and date strings.
 */
package ru.cyvatix.db.objects

data class HistorySegment(
        val origin: String,
        val destination: String,
        val date: String
)
