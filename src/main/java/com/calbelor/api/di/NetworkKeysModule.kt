/*
 * Produces the singleton token and host strings; values given to the constructor take part first,
 * and TokenManager and HostManager supply the rest.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.utils.HostManager
import com.calbelor.api.utils.TokenManager
import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkKeysModule(
    private val token: String?,
    private val hostPostfix: String?
) {

    @Provides
    @Singleton
    @Token
    fun provideToken(app: Application): String {
        // A non-null constructor token wins; only when it is null is TokenManager asked.
        return token ?: TokenManager(app).getToken()
    }

    @Provides
    @Singleton
    @Host
    fun provideHost(deviceInfo: DeviceInfo, buildInfo: BuildInfo): String {
        // A null postfix is passed on as an empty string, so HostManager always receives a
        // non-null value.
        return HostManager(deviceInfo, buildInfo, hostPostfix ?: "").getHost()
    }
}
