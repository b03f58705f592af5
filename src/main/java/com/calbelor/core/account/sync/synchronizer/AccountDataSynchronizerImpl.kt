/*
 * Keeps account settings in step between local profile preferences and the account server, in both
 * directions. startSync starts a one-time fetch that writes server values into the preferences. It
 * then merges four preference streams, each turned into a partial AccountSettings, and uploads
 * every change while the user is authorized. The shared blockActualize flag is raised around the
 * local writes from the server, so the upload filter drops changes seen during them.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint
import com.calbelor.api.AccountApi
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.UnitSystem
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers
import io.pritavia.typedvalue.TypedValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.merge
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AccountDataSynchronizerImpl @Inject constructor(
    private val accountApi: AccountApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : AccountDataSynchronizer {

    // Set while server settings are written locally, so they are not sent back to the server
    private val blockActualize = AtomicBoolean(false)

    /**
     * Uploads check authorization at the moment of each change, while the initial fetch runs only
     * if the user is authorized when this is called.
     */
    @SuppressLint("CheckResult")
    override fun startSync() {
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            synchronizeInitialAccountSettings().subscribeBy(Timber::e)
        }
        // Each stream emits an AccountSettings holding only the one changed field, and merge
        // interleaves them as they occur.
        listOf(
            profilePreferences.currency.observeSetting { AccountSettings(currency = it) },
            profilePreferences.showDormitoryRoomsAndSharedBathrooms.observeSetting {
                AccountSettings(dormitoryAndSharedBathroomsEnabled = it)
            },
            profilePreferences.totalPricePerNight.observeSetting {
                // A true preference becomes PER_NIGHT and false becomes PER_STAY;
                // updateProfilePreferences maps them back the same way.
                AccountSettings(
                    displayPricesMode = if (it) DisplayPricesMode.PER_NIGHT else DisplayPricesMode.PER_STAY
                )
            },
            profilePreferences.unitSystem.observeSetting {
                // Any local unit system other than METRIC is sent as NON_METRIC.
                val accountUnitSystem =
                    if (it == com.ixdelia.utils.distance.UnitSystem.METRIC) UnitSystem.METRIC
                    else UnitSystem.NON_METRIC
                AccountSettings(unitSystem = accountUnitSystem)
            }
        )
            .merge()
            .filter { profilePreferences.authState.get() is AuthState.Authorized }
            .filter { !blockActualize.get() }
            .flatMapCompletable {
                // Errors are logged and turned into completion, so one failed upload does not end
                // the merged stream and later changes still sync.
                accountApi.actualizeAccountSettings(it)
                    .doOnError { error -> Timber.e(error) }
                    .onErrorComplete()
            }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(Timber::e)
    }

    /**
     * Nothing is fetched until the returned Completable is subscribed, and the preference writes
     * run only after the server response arrives.
     */
    override fun synchronizeInitialAccountSettings(): Completable {
        return accountApi
            .accountSettings()
            .subscribeOn(rxSchedulers.io())
            .flatMapCompletable { accountSettings ->
                Completable.fromCallable {
                    updateProfilePreferences(accountSettings)
                }
            }
    }

    /**
     * skip(1) drops the first emitted value, and distinctUntilChanged ignores a value equal to the
     * one before, so setting the same currency twice uploads it once.
     */
    private fun <T> TypedValue<T>.observeSetting(
        mapper: (T) -> AccountSettings
    ): Observable<AccountSettings> {
        return asObservable()
            .skip(1)
            .distinctUntilChanged()
            .map { mapper(it) }
    }

    private fun updateProfilePreferences(accountSettings: AccountSettings) {
        blockActualize.set(true)
        // A null field in the server response leaves that preference as it is.
        accountSettings.currency?.let { profilePreferences.currency.set(it) }
        accountSettings.dormitoryAndSharedBathroomsEnabled
            ?.let { profilePreferences.showDormitoryRoomsAndSharedBathrooms.set(it) }
        accountSettings.displayPricesMode?.let { displayPricesMode ->
            val totalPricePerNight = when (displayPricesMode) {
                DisplayPricesMode.PER_NIGHT -> true
                DisplayPricesMode.PER_STAY -> false
            }
            profilePreferences.totalPricePerNight.set(totalPricePerNight)
        }
        accountSettings.unitSystem?.let { accountUnitSystem ->
            val unitSystem = when (accountUnitSystem) {
                UnitSystem.METRIC -> com.ixdelia.utils.distance.UnitSystem.METRIC
                UnitSystem.NON_METRIC -> com.ixdelia.utils.distance.UnitSystem.NON_METRIC
            }
            profilePreferences.unitSystem.set(unitSystem)
        }
        blockActualize.set(false)
    }
}
