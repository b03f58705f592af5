/*
 * Combines four collaborators: the auth service for the server call, profile storage for the
 * result, the device data provider for connectivity and the device token, and the history
 * repository for the merge after sign-in.
 */
package ru.cyvatix.screen.auth.interactor

import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.Completable
import javax.inject.Inject
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.authorization.entity.LoginParams
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider

/**
 * Signs the user in on the flight API with a social network's token, and out again.
 */
class LoginInteractor @Inject constructor(
    private val authService: AuthService,
    private val profileStorage: ProfileStorage,
    private val deviceDataProvider: DeviceDataProvider,
    private val historyRepository: HistoryRepository
) {

    /**
     * Reads the provider's current connectivity flag on each call.
     */
    fun isInternetAvailable(): Boolean = deviceDataProvider.isInternetAvailable

    /**
     * Exchanges the token for the app's JWT and stores it with the profile, then merges the
     * search history with the user's on the server; a failed merge leaves the sign-in done.
     */
    fun login(token: SocialToken): Completable =
        authService.login(LoginParams(token.networkCode, token.token, token.secret, deviceDataProvider.token))
            .doOnSuccess { response ->
                profileStorage.saveLogin(response.jwt, token.networkCode)
                // A response without a profile still saves the login. If the auth call fails,
                // nothing is saved and the history merge never starts, because andThen subscribes
                // to it only after the login completes.
                response.profile?.let { profileStorage.saveProfile(it) }
            }
            .ignoreElement()
            .andThen(historyRepository.updateOnLogin().onErrorComplete())

    /**
     * Clears the storage only when the Completable is subscribed.
     */
    fun logout(): Completable = Completable.fromAction { profileStorage.clear() }
}
