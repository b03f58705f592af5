/*
 * A list widget that owns its own offers presenter, so the hosting screen must call attach before
 * setOffers or any row tap, and detach when it is done. setOffers goes through the presenter,
 * which calls back showOffers. Each row pairs a dates label with a formatted price, and a tap
 * hands the matching item back to the presenter.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.explore.ExplorePricesAdapter
import ru.cyvatix.utils.PriceUtil

/**
 * The direction's cheapest trips, one row each with its dates and price.
 */
class DirectionOffersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DirectionOffersMvpView {

    private lateinit var presenter: DirectionOffersPresenter
    /**
     * The list is looked up on first use, so rvDirectionOffers must already be a child of this
     * view when showOffers first runs.
     */
    private val offersList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvDirectionOffers) }

    /**
     * Builds the presenter for the fragment the view is shown in and attaches to it.
     */
    fun attach(fragment: Fragment) {
        presenter = DaggerDirectionOffersComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(fragment))
            .build()
            .getPresenter()
        presenter.attachView(this)
    }

    fun detach() {
        presenter.detachView(false)
    }

    fun setOffers(origin: String, destination: String, offers: List<BestPriceItem>) {
        presenter.setOffers(origin, destination, offers)
    }

    override fun showOffers(offers: List<BestPriceItem>) {
        offersList.layoutManager = LinearLayoutManager(context)
        val rows = offers.map {
            context.getString(R.string.explore_offer_dates, it.departDate, it.returnDate) to PriceUtil.formatRublesWithCurrency(it.price.toLong(), 1)
        }
        // The adapter reports a row position, and the rows are mapped one to one from offers in
        // the same order, so offers[it] is the trip that was tapped.
        offersList.adapter = ExplorePricesAdapter(rows) { presenter.onOfferClicked(offers[it]) }
    }
}
