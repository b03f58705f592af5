/*
 * Reports an app install to the tracking backend and records AppsFlyer conversion data, each at
 * most once by the preference flags it checks. trackLaunch starts two independent Rx chains on the
 * io scheduler and handles their results on the ui scheduler. Each chain sets its own flag in
 * StatsPrefsRepository only on success, so a failed step is tried again on a later launch. The
 * install request takes one of two forms, chosen by build type.
 */
package ru.cyvatix.api.mobiletracking

import android.app.Application
import android.os.Build

import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable

import javax.inject.Inject

import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.mobiletracking.params.MobileTrackingParams
import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor
import ru.cyvatix.repositories.appsflyer.AppsflyerRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.ClientInfoUtils

import timber.log.Timber

class AppInstallTracker @Inject constructor(
    private val appsFlyer: AppsFlyer,
    private val appBuildInfo: AppBuildInfo,
    private val appsflyerRepository: AppsflyerRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val mobileTrackingService: MobileTrackingService,
    private val application: Application,
    private val rxSchedulers: RxSchedulers,
    private val statsInteractor: AppInstallStatsInteractor
) {

    fun trackLaunch() {
        // The first launch time is saved before either chain starts, because
        // handleConversionMapLoaded later passes firstLaunchTime along with the conversion map.
        statsPrefsRepository.saveFirstLaunchTime()
        if (!statsPrefsRepository.isAppsflyerTracked) {
            appsflyerRepository.loadConversionMap()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { map -> handleConversionMapLoaded(map) },
                    { t -> Timber.e(t) }
                )
        }
        if (!statsPrefsRepository.isFirstLaunchTracked) {
            // RetryRx2Func decides whether the request is resubscribed after an error. The flag is
            // set only on completion, and an error that still ends the chain is just logged.
            trackInstall()
                .retry(RetryRx2Func())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    { statsPrefsRepository.isFirstLaunchTracked = true },
                    { t -> Timber.e(t) }
                )
        }
    }

    private fun trackInstall(): Completable {
        // SDK builds send device info as a Client-Device-Info header to the SDK endpoint. Other
        // builds post a JSON body of AppsFlyer ids, client info and device model.
        return if (appBuildInfo.appType == BuildInfo.AppType.SDK) {
            mobileTrackingService.trackNewSdkInstall(deviceDataProvider.getDeviceInfo(null))
        } else {
            val params = createMobileTrackingParams()
            mobileTrackingService.trackNewInstall(params)
        }
    }

    private fun handleConversionMapLoaded(map: Map<String, String>) {
        // Checked again because the load is asynchronous: if trackLaunch ran twice before the
        // first result arrived, the later result finds the flag already set and is dropped.
        if (!statsPrefsRepository.isAppsflyerTracked) {
            Timber.i("Appsflyer info loaded")
            statsInteractor.addAppsFlyerInstalledUserProperties(
                map,
                statsPrefsRepository.firstLaunchTime
            )
            statsPrefsRepository.isAppsflyerTracked = true
        }
    }

    private fun createMobileTrackingParams(): MobileTrackingParams {
        // The package name serves as the AppsFlyer app id and Build.MODEL as the device type.
        return MobileTrackingParams.Builder()
            .appsflyerAppId(application.packageName)
            .appsflyerDeviceId(appsFlyer.appsFlyerUID)
            .clientInfo(ClientInfoUtils.createClientInfoWithToken())
            .deviceType(Build.MODEL)
            .build()
    }
}
