/*
 * Exposes the shared ProfilePreferences store to other components.
 */
package com.calbelor.core.profile

import com.calbelor.core.profile.preferences.ProfilePreferences

interface CoreProfileApi {
    fun profilePreferences(): ProfilePreferences
}
