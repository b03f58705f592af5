/*
 * Holds typed values over one observable bundle, so that screens can store shared analytics facts
 * by key.
 */
package com.calbelor.analytics.app

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import ru.cyvatix.preferences.ObservableBundleDelegate

/**
 * What the app's analytics gather across screens for the events that report it, kept in memory.
 */
class AppAnalyticsData {

    /**
     * All values share this one delegate and each reads and writes under its own key, so the keys
     * must stay distinct.
     */
    private val delegate = ObservableBundleDelegate()

    /**
     * Put before the app's user property keys when set.
     */
    val appPrefix = StringValue(delegate, "appPrefix")
    /**
     * The number of favorites is stored as an integer under the favorites key.
     */
    val favorites = IntValue(delegate, "favorites")
    val screenOrientation = StringValue(delegate, "screenOrientation")
    val splitView = BoolValue(delegate, "splitView")
}
