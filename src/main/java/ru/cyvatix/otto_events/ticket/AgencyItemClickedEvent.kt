/*
 * Immutable event holding two string keys and two integer positions for an agency item.
 */
package ru.cyvatix.otto_events.ticket

class AgencyItemClickedEvent(
    val gateKey: String,
    val termsKey: String,
    val indexInAgencies: Int,
    val itemInAgencyRow: Int
)
