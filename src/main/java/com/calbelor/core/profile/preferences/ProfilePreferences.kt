/*
 * Names the stored auth, GDPR and app settings as typed value objects. ProfilePreferencesImpl
 * binds each one to its own key in shared preferences.
 */
package com.calbelor.core.profile.preferences

import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.UnitSystemValue

import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue

interface ProfilePreferences {
    val authState: TypedValue<AuthState>
    val authJwt: StringValue
    val accountGdprState: TypedValue<GdprState>
    val currency: StringValue
    val unitSystem: UnitSystemValue
    val totalPricePerNight: BoolValue
    val showDormitoryRoomsAndSharedBathrooms: BoolValue
}
