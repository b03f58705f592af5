/*
 * Any StatisticsEvent subtype can be passed; the type parameter only bounds it.
 */
package ru.cyvatix.statistics.base

/**
 * Sends the statistics events of one screen.
 */
interface Statistics {

    fun <S : StatisticsEvent> sendEvent(event: S)
}
