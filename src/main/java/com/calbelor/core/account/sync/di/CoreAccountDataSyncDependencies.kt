/*
 * Lists what the account-sync component needs from outside: both API clients, schedulers, profile
 * preferences and favorites storage. CalbelorAuthProcessor draws on accountApi, profilePreferences
 * and rxSchedulers from these.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers

interface CoreAccountDataSyncDependencies {
    fun calbelorApi(): CalbelorApi
    fun accountApi(): AccountApi
    fun rxSchedulers(): RxSchedulers
    fun profilePreferences(): ProfilePreferences
    fun favoritesStorage(): FavoritesStorage
}
