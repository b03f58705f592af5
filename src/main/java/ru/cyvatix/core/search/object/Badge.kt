/*
 * Favorite is a singleton object, so every pin of it is the same map key in BadgePack.
 */
package ru.cyvatix.core.search.`object`

/**
 * A mark shown on a proposal. A badge may be pinned to one offer (terms) of the proposal.
 */
sealed class Badge {

    object Favorite : Badge()
}
