/*
 * Holds the sign-in networks; getNetworkByCode throws NoSuchElementException when no network has
 * the given code.
 */
package ru.cyvatix.screen.auth

import com.ixdelia.core.socialauth.api.SocialNetwork

/**
 * The social networks the app signs in with, found by their codes.
 */
class SocialNetworksLocator(val networks: List<SocialNetwork>) {

    fun getNetworkByCode(code: String): SocialNetwork = networks.first { it.code == code }
}
