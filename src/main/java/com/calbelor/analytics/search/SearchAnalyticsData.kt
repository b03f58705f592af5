/*
 * Holds the search's gathered values in plain holders with no locking; one instance is shared as a
 * singleton.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.Constants
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the search's analytics gather for the events that report it.
 */
@Singleton
class SearchAnalyticsData @Inject constructor() {

    /**
     * Both notification values start as null, which readers turn into an empty string or a missing
     * entry.
     */
    val notificationReferrerValue = DataValue<Constants.NotificationReferrer?>(null)

    val notificationTypeValue = DataValue<Constants.NotificationType?>(null)

    /**
     * The hotels opened from the search's results, each once.
     */
    val uniqueHotelsOpens = UniqueData<Int>()

    /**
     * One gathered value; null until set.
     */
    class DataValue<T>(private var data: T) {

        // Any value, null included, replaces the last one.
        fun setData(data: T) {
            this.data = data
        }

        fun get(): T = data
    }

    /**
     * Values gathered once each.
     */
    class UniqueData<T> {

        /**
         * Backed by a mutable set, so adding a value twice keeps a single entry.
         */
        private val data = mutableSetOf<T>()

        fun addData(value: T) {
            data.add(value)
        }

        fun contains(value: T): Boolean = value in data
    }
}
