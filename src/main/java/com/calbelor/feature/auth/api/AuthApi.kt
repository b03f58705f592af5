/*
 * Sends a SocialToken's network code, token and secret to AuthService.login and reduces the reply
 * to its JWT string, running the request on the io scheduler.
 */
package com.calbelor.feature.auth.api

import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single

/**
 * Exchanges a social network's token for the hotel account's JWT.
 */
class AuthApi(private val service: AuthService, private val schedulers: RxSchedulers) {

    fun login(token: SocialToken): Single<String> = service
        .login(AuthService.LoginRequest(token.networkCode, token.token, token.secret))
        .map { it.jwt }
        .subscribeOn(schedulers.io())
}
