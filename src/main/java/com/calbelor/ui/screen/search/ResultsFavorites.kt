/*
 * Builds the toggle as one lazy Completable that does nothing until subscribed. Signed in, the
 * caller gets that chain and runs it. Signed out, the chain is attached to the end of a successful
 * login, and the caller at once gets a Completable that has already completed.
 */
package com.calbelor.ui.screen.search

import com.calbelor.api.model.AuthState
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.feature.auth.AuthFragment
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A results row's favourite toggle, as the hotel screen's: the search's params are kept for the
 * hotel's city and the hotel is added to the favourites or removed. Signed out, the sign-in screen
 * opens first and the toggle runs once signed in.
 */
fun HotelListItemViewModel.switchFavoriteState(): Completable {
    // Single.defer looks up the synchronizer and starts its toggle only after the params are
    // stored; ignoreElement drops the toggle's result.
    val switch = CoreDatabaseComponent.get().favoritesStorage().addSearchParams(searchParams)
        .andThen(Single.defer { CoreAccountDataSyncComponent.get().favoritesSynchronizer().switchFavoriteState(hotel) })
        .ignoreElement()
    if (CoreProfileComponent.get().profilePreferences().authState.get() is AuthState.Authorized) {
        return switch
    }
    val authProcessor = CoreAccountDataSyncComponent.get().authProcessor()
    // The sign-in overlay gets an AuthProcessor that forwards every call to the real one except
    // processLogin. That call runs the toggle only after the login completes, so a failed login
    // never toggles.
    ApplicationComponent.get().appRouter().openOverlay(AuthFragment.create(object : AuthProcessor by authProcessor {
        override fun processLogin(networkCode: String, jwt: String): Completable =
            authProcessor.processLogin(networkCode, jwt).andThen(switch)
    }))
    return Completable.complete()
}
