package ru.cyvatix.statistics.base

/**
 * An event that a Statistics sends.
 */
interface StatisticsEvent
