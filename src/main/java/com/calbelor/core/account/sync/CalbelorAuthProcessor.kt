/*
 * On login, stores the JWT at once, then returns a Completable that merges three jobs: fetching
 * account info and saving an Authorized auth state, the initial favorites sync, and the initial
 * account settings sync. On logout, it removes both the JWT and the auth state. All state lives in
 * ProfilePreferences.
 */
package com.calbelor.core.account.sync

import com.calbelor.api.AccountApi
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CalbelorAuthProcessor @Inject constructor(
    private val accountApi: AccountApi,
    private val accountDataSynchronizer: AccountDataSynchronizer,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
) : AuthProcessor {

    override fun processLogin(networkCode: String, jwt: String): Completable {
        // This runs when processLogin is called, not on subscription, so the JWT is stored even if
        // the returned Completable is never subscribed.
        profilePreferences.authJwt.set(jwt)

        // RxJava merge subscribes to all three at once and completes after all complete; the first
        // error fails the whole login and disposes the rest.
        return Completable.merge(
            listOf(
                syncProfile(networkCode),
                favoritesSynchronizer.synchronizeInitialFavorites(),
                accountDataSynchronizer.synchronizeInitialAccountSettings(),
            )
        )
    }

    private fun syncProfile(networkCode: String): Completable {
        return accountApi.accountInfo()
            .flatMapCompletable { accountInfo ->
                Completable
                    .fromCallable { initAuthStatePreference(accountInfo, networkCode) }
            }.subscribeOn(rxSchedulers.io())
    }

    internal fun initAuthStatePreference(accountInfo: AccountInfo, networkCode: String) {
        profilePreferences.authState.set(AuthState.Authorized(accountInfo, networkCode))
    }

    override fun processLogout(networkCode: String): Completable {
        // Unlike the JWT write in processLogin, the removals happen only when the returned
        // Completable is subscribed, and again on each subscription.
        return Completable.create { emitter ->
            profilePreferences.authJwt.remove()
            profilePreferences.authState.remove()
            emitter.onComplete()
        }
    }
}
