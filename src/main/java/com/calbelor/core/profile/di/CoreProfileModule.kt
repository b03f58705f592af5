/*
 * Dagger module binding ProfilePreferences to ProfilePreferencesImpl, which Dagger builds through
 * its @Inject constructor as a singleton.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl

import dagger.Binds
import dagger.Module

@Module
interface CoreProfileModule {

    @Binds
    fun bindProfilePreferences(impl: ProfilePreferencesImpl): ProfilePreferences
}
