/*
 * What DirectionPresenter drives: the title, the offers for the pair, or a no-internet or error
 * message.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.bestprices.`object`.BestPriceItem

interface DirectionMvpView : MvpView {

    fun showTitle(title: String)

    fun showOffers(origin: String, destination: String, offers: List<BestPriceItem>)

    fun showNoInternet()

    fun showError()
}
