/*
 * The contract through which the offers presenter pushes the direction's trip list to whatever
 * view is attached.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.bestprices.`object`.BestPriceItem

interface DirectionOffersMvpView : MvpView {

    fun showOffers(offers: List<BestPriceItem>)
}
