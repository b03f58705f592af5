/*
 * Lists the locator's networks, and turns one network's callback-based sign-in into a Single that
 * a presenter can chain.
 */
package ru.cyvatix.screen.auth.interactor

import android.app.Activity
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.Single
import ru.cyvatix.screen.auth.SocialNetworksLocator

/**
 * The networks offered for sign-in, and the sign-in with one of them.
 */
class SocialNetworkInteractor(private val socialNetworksLocator: SocialNetworksLocator) {

    fun getAvailableNetworks(): List<SocialNetwork> = socialNetworksLocator.networks

    /**
     * Asks the network to sign the user in; its result comes through getLoginResult.
     */
    fun login(activity: Activity, network: SocialNetwork): Single<SocialToken> =
        Single.create { emitter ->
            network.requestLogin(activity)
            // The callback completes the Single. tryOnError drops an error that arrives after the
            // subscriber has gone, instead of passing it to RxJava's global error handler.
            network.getLoginResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null) { result ->
                when (result) {
                    is SocialNetwork.LoginResult.Success -> emitter.onSuccess(result.token)
                    is SocialNetwork.LoginResult.Error -> emitter.tryOnError(result.error)
                }
            }
        }

    private companion object {
        /**
         * Passed to getLoginResult together with RESULT_OK and no intent.
         */
        const val LOGIN_REQUEST_CODE = 1
    }
}
