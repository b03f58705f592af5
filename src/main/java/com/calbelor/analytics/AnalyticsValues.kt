package com.calbelor.analytics

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

/**
 * Stored values that the analytics keep between launches.
 */
object AnalyticsValues {

    /**
     * The stage a search reached, by name.
     */
    class SearchStageValue(delegate: KeyValueDelegate, key: String) : StringValue(delegate, key)
}
