/*
 * Supplies the app, build info and device info that NetworkKeysModule needs for its keys.
 */
package com.calbelor.api.di

import android.app.Application
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

interface NetworkKeysDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo
}
