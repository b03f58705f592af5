/*
 * Event object carrying the SearchParams in hlSearchParams; it has no behavior.
 */
package ru.cyvatix.otto_events.browser

import com.calbelor.sdk.model.SearchParams

class AssistedScreenClosedEvent(val hlSearchParams: SearchParams)
