/*
 * Drives sign-in on the auth screen. On attach it shows a fixed list of networks. A click starts a
 * chain: login with the network, exchange of its token for a JWT through the auth API, the
 * processor's login handling, and then going back on the router. The pending network and its
 * result callback are state shared between the click and onActivityResult, so a result arriving
 * later still reaches the right emitter. A failure hides the progress and shows the error's
 * message.
 */
package com.calbelor.feature.auth

import android.app.Activity
import android.content.Intent
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.api.AuthApi
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Signs in with the network the user picks: the network's token is exchanged for the account's
 * JWT, the processor that opened the screen runs with it, then the screen closes.
 */
class AuthPresenter @Inject constructor(
    private val authApi: AuthApi,
    private val authProcessor: AuthProcessor,
    private val appRouter: AppRouter,
    private val rxSchedulers: RxSchedulers,
    facebookNetwork: FacebookNetwork,
    googleNetwork: GoogleNetwork,
    lineNetwork: LineNetwork,
    mailRuNetwork: MailRuNetwork,
    okNetwork: OkNetwork,
    twitterNetwork: TwitterNetwork,
    vkNetwork: VkNetwork,
    weChatNetwork: WeChatNetwork
) : BasePresenter<AuthMvpView>() {

    /**
     * This order is the order of the buttons on screen.
     */
    private val networks = listOf(
        facebookNetwork, googleNetwork, lineNetwork, mailRuNetwork, okNetwork, twitterNetwork, vkNetwork, weChatNetwork
    )

    /**
     * Set on each click; a later click replaces both, so onActivityResult always reports to the
     * most recent click's emitter.
     */
    private var pendingNetwork: SocialNetwork? = null
    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun attachView(view: AuthMvpView) {
        super.attachView(view)
        view.showNetworks(networks)
    }

    fun onNetworkClicked(activity: Activity, network: SocialNetwork) {
        // Progress appears at once, before the network is asked to log in.
        view?.showProgress(true)
        Single.create<SocialToken> { emitter ->
            pendingNetwork = network
            onLoginResult = { result ->
                when (result) {
                    is SocialNetwork.LoginResult.Success -> emitter.onSuccess(result.token)
                    is SocialNetwork.LoginResult.Error -> emitter.tryOnError(result.error)
                }
            }
            // requestLogin may start another activity, which is why the fragment forwards activity
            // results to onActivityResult below.
            network.requestLogin(activity)
            network.getLoginResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null, onLoginResult)
        }
            .flatMap { token -> authApi.login(token) }
            .flatMap { jwt -> authProcessor.processLogin(network.code, jwt).toSingleDefault(jwt) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ appRouter.back() }) { error ->
                Timber.w(error)
                view?.showProgress(false)
                // An error without a message still shows the error text, formatted with an empty
                // string.
                view?.showError(error.message ?: "")
            }
    }

    /**
     * A network whose SDK answers through an activity result gets it here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing if no network has been clicked yet, because pendingNetwork is still null.
        pendingNetwork?.getLoginResult(requestCode, resultCode, data, onLoginResult)
    }

    private companion object {
        /**
         * The request code passed to the immediate getLoginResult call in onNetworkClicked.
         */
        const val LOGIN_REQUEST_CODE = 1
    }
}
