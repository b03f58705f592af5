/*
 * Declares what the location code must be given from outside: application, MrButler, schedulers,
 * API client and build info.
 */
package com.calbelor.core.location.di

import android.app.Application

import com.calbelor.api.CalbelorApi
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreLocationDependencies {
    fun application(): Application
    fun mrButler(): MrButler
    fun rxSchedulers(): RxSchedulers
    fun calbelorApi(): CalbelorApi
    fun buildInfo(): BuildInfo
}
