/*
 * Persisted, typed rate-us state: a rated flag and two counters.
 */
package com.calbelor.core.rateus.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue

interface RateUsPreferences {

    val appRated: BoolValue
    val rateShowsCount: IntValue
    val searchDownCounter: IntValue

}
