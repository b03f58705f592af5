/*
 * Builds colour, string and device-info helpers over the host's Resources, and a DistanceFormatter
 * over the string helper. No method is scoped, so each call returns a new object.
 */
package com.calbelor.utils.di

import android.content.res.Resources
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class CoreUtilsModule {

    @Provides
    fun provideColorProvider(resources: Resources): ColorProvider = ResourcesColorProvider(resources)

    @Provides
    fun provideStringProvider(resources: Resources): StringProvider = ResourcesStringProvider(resources)

    /**
     * Returns the same AppRxSchedulers object on every call, unlike the other methods.
     */
    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    @Provides
    fun provideDeviceInfo(resources: Resources): DeviceInfo = DeviceInfo(resources)

    /**
     * Gets its StringProvider through provideStringProvider, so it reads the same Resources.
     */
    @Provides
    fun provideDistanceFormatter(stringProvider: StringProvider): DistanceFormatter = DistanceFormatter(stringProvider)
}
