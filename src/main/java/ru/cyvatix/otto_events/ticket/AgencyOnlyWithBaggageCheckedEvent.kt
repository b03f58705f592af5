/*
 * Event carrying a single Boolean flag, isChecked, and no other state.
 */
package ru.cyvatix.otto_events.ticket

class AgencyOnlyWithBaggageCheckedEvent(val isChecked: Boolean)
