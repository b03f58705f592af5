/*
 * A when over AuthState needs no else branch: Unauthorized is one shared object, and Authorized
 * carries the account and the social network code.
 */
package com.calbelor.api.model

/**
 * Whether the user is signed in to the hotel account, and with which account and social network.
 */
sealed class AuthState {

    object Unauthorized : AuthState()

    data class Authorized(
        val accountInfo: AccountInfo,
        val socialNetworkCode: String
    ) : AuthState()
}
