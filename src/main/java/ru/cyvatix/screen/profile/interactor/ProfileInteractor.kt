/*
 * Answers the profile screens' questions about sign-in and contact data from ProfileStorage. It
 * refreshes the stored profile through ProfileRepository and writes storage only when the load
 * succeeds.
 */
package ru.cyvatix.screen.profile.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage

class ProfileInteractor @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val profileRepository: ProfileRepository
) {

    /**
     * The AuthStatus now and at each sign-in or sign-out.
     */
    fun observeAuthStatus(): Observable<Int> = profileStorage.observeAuthStatus()

    /**
     * Read from storage at each call and never cached here.
     */
    fun isAuthorized(): Boolean = profileStorage.isLoggedIn

    /**
     * Loads the profile from the API and stores it.
     */
    fun updateProfile(): Completable =
        profileRepository.loadProfile()
            .doOnSuccess { profileStorage.saveProfile(it) }
            .ignoreElement()

    /**
     * A null, empty or blank email counts as not filled, so " " gives false.
     */
    fun isContactInfoFilled(): Boolean = !profileStorage.profile.email.isNullOrBlank()
}
