/*
 * Wraps the gate id and the text in one review and sends it through the API service.
 */
package ru.cyvatix.screen.afterbuy

import io.reactivex.Completable
import javax.inject.Inject
import ru.cyvatix.api.buyreview.BuyReviewApi

/**
 * Sends what the user says after a purchase at an agency, a problem with it included.
 */
class BuyReviewInteractor @Inject constructor(private val service: BuyReviewApi.Service) {

    /**
     * A null gateId is passed on as is.
     */
    fun sendIssue(gateId: String?, text: String): Completable =
        service.sendReview(BuyReviewApi.Review(gateId, text))
}
