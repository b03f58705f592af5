/*
 * Declares what the profile code must be given: application and build info.
 */
package com.calbelor.core.profile.di

import android.app.Application

import com.ixdelia.utils.BuildInfo

interface CoreProfileDependencies {
    fun application(): Application
    fun buildInfo(): BuildInfo
}
