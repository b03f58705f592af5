/*
 * What the core-utils component hands to other code. DaggerCoreUtilsComponent implements it and
 * builds a new object on each call, except for rxSchedulers.
 */
package com.calbelor.utils.di

import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface CoreUtilsApi {

    fun colorProvider(): ColorProvider

    fun stringProvider(): StringProvider

    fun rxSchedulers(): RxSchedulers

    fun deviceInfo(): DeviceInfo

    fun distanceFormatter(): DistanceFormatter
}
