/*
 * Declares the app's persisted settings as typed values: two counters, two boolean flags and four
 * strings, each read and written through its own value object.
 */
package com.calbelor.app.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

interface AppPreferences {

    val sessionsCount: IntValue
    val searchCount: IntValue

    val addToFavoriteToastShown: BoolValue
    val showResultsSwipeHintAnimation: BoolValue

    val urlSource: StringValue
    val deeplinkMarker: StringValue
    val deeplinkHls: StringValue
    val deeplinkUtmDetails: StringValue
}
