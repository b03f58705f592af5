/*
 * Pairs the chosen proposal with its browser source as the confirmation screen's input.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.browser.BrowserSource

data class BookingConfirmInitialData(
    val offer: Proposal,
    val source: BrowserSource
)
