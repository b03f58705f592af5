/*
 * Each help choice is one fixed object, and setData stores its analyticsName in a StringValue.
 */
package com.calbelor.ui.screen.hotel.browser.help

import io.pritavia.typedvalue.common.StringValue

/**
 * The help choices of the booking browser; [analyticsName] is what analytics records.
 */
sealed class BrowserFeedbackType(val analyticsName: String) {
    object WrongPriceClicked : BrowserFeedbackType("wrong_price")
    object OfferOutdatedClicked : BrowserFeedbackType("offer_outdated")
    object GateComplicatedClicked : BrowserFeedbackType("gate_complicated")
    object BookingErrorClicked : BrowserFeedbackType("booking_error")
    object LoadingErrorClicked : BrowserFeedbackType("loading_error")
    object SupportClicked : BrowserFeedbackType("support")
}

/**
 * Writes only the choice's analyticsName; SupportClicked, for example, stores "support".
 */
fun StringValue.setData(feedbackType: BrowserFeedbackType) = set(feedbackType.analyticsName)
