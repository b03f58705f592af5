/*
 * Turns the payment-success screen's two clicks into router calls, passing on the gate id it was
 * built with.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import javax.inject.Inject
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.screen.afterbuy.AfterBuyRouter
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor

/**
 * The booked ticket is paid: the user may report a problem with the purchase, or finish.
 */
class AssistedPaymentSuccessfulPresenter(private val gateId: String?) : MvpBasePresenter<MvpView>() {

    /**
     * Set by DaggerAssistedBookingComponent.inject; reading any of these fields before that
     * throws.
     */
    @Inject
    lateinit var afterBuyInteractor: BuyReviewInteractor

    @Inject
    lateinit var router: AfterBuyRouter

    @Inject
    lateinit var assistedBookingRepository: AssistedBookingRepository

    /**
     * gateId may be null and is passed through unchanged.
     */
    fun onReportProblemClicked() {
        router.openBuyIssue(gateId)
    }

    fun onDoneClicked() {
        router.close()
    }
}
