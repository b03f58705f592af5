/*
 * Declares developer overrides as typed string, int and boolean values, each tied to one stored
 * setting, so callers read and change them without knowing storage keys.
 */
package com.calbelor.core.developer.preferences

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue

interface DeveloperPreferences {

    val apiUrl: StringValue

    /**
     * A percentage; the implementation defaults it to 50.
     */
    val medianUserLanguagePercentageThreshold: IntValue

    val forceABValue: StringValue

    val forceMarkerValue: StringValue

    val forceFinalResults: BoolValue

    val forceLiveResults: BoolValue

    val shortBrowserPredictedTimeouts: BoolValue

    val forceShowResultsSwipeHintAnimation: BoolValue

    val forceShowBedTypes: BoolValue

    val hideGateLogosOnProgress: BoolValue

    val enableMemoryLeaksDetection: BoolValue

    val showHotelListItemDebugView: BoolValue

}
