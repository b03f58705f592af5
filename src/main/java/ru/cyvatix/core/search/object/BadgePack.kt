/*
 * Mutable per-proposal state: pin and unpin edit the map, and setBadgesHidden masks every badge
 * without dropping the pins.
 */
package ru.cyvatix.core.search.`object`

/**
 * The badges pinned on one proposal. A badge pinned to terms shows only while those terms are
 * among the offers left; one pinned without terms always shows. Hidden badges show none.
 */
class BadgePack {

    private val pinned = LinkedHashMap<Badge, Terms?>()

    private var badgesHidden = false

    fun getBadgesFor(offers: List<Terms>): List<Badge> {
        if (badgesHidden) return emptyList()
        // Terms has no equals override, so a pin matches only when that same Terms object is in
        // offers. The map keeps badges in pin order.
        return pinned.filter { (_, terms) -> terms == null || terms in offers }.keys.toList()
    }

    fun pin(badge: Badge, terms: Terms?) {
        pinned[badge] = terms
    }

    fun unpin(badge: Badge) {
        pinned.remove(badge)
    }

    fun setBadgesHidden(badgesHidden: Boolean) {
        this.badgesHidden = badgesHidden
    }
}
