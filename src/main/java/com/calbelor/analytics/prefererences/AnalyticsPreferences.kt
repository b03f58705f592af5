/*
 * Persists analytics bookkeeping values in the app's default SharedPreferences. All fields share
 * one PreferenceDelegate, so every value is read and written through the same store. Each field is
 * bound to its key string exactly as written, so editing a key would point that field at a
 * different stored entry.
 */
package com.calbelor.analytics.prefererences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.analytics.prefererences.values.AppTypeValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class AnalyticsPreferences(app: Application) {

    /**
     * Built once per instance from the Application, so all fields below use the same preferences
     * file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))
    val appType = AppTypeValue(delegate, "APP_TYPE")
    val appBuildType = StringValue(delegate, "APP_BUILD_TYPE")
    /**
     * The only boolean here given a third argument, true; the others use the two-argument form.
     */
    val firstLaunch = BoolValue(delegate, "FIRST_LAUNCH", true)
    val locationRequested = BoolValue(delegate, "LOCATION_REQUESTED")
    val feedbackCount = IntValue(delegate, "FEEDBACk_COUNT")
    val installTracked = BoolValue(delegate, "INSTALL_TRACKED")
    val abGroup = StringValue(delegate, "ab_group_id")
    val abName = StringValue(delegate, "ab_name")
    val firstSessionDate = LocalDateTimeValue(delegate, "HOTELS_FIRST_SESSION")
    val launchTimestamp = LongValue(delegate, "LAUNCH_TIMESTAMP")
}
