/*
 * Draws one best-offer state in the list and turns clicks into Actions on the screen's relay.
 * create inflates the layout and then sets the relay, and onFinishInflate wires the three buttons
 * once. bindTo stores the current offer and upsale so the listeners send what is shown, and it
 * switches the progress, offer and message parts by state.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.upsaleTitle
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

/**
 * The best offer segment: the cheapest offer with its gate and price for the stay, and the dearer
 * offer with more that can take its place; or why there is none yet.
 */
class BestOfferView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<BestOfferModel> {

    /**
     * Set only through create; a view inflated another way throws
     * UninitializedPropertyAccessException on its first click.
     */
    private lateinit var screenActions: PublishRelay<Any>
    /**
     * Null unless the last bound model was BestOffer, so a book click does nothing in other
     * states.
     */
    private var offer: Proposal? = null
    private var upsale: UpsaleModel? = null

    /**
     * Fetched on first use, which only happens when a BestOffer is bound.
     */
    private val priceFormatter: PriceFormatter by lazy { CoreSearchComponent.get().priceFormatter() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listeners read offer, upsale and the relay at click time, so wiring them before the
        // relay is set works.
        findViewById<Button>(R.id.bookButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                offer?.let { screenActions.accept(Actions.OnBookClick(it)) }
            }
        })
        findViewById<CheckBox>(R.id.upsaleView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Sends the upsale as bound, with its old isSelected; the interactor inverts that
                // value.
                upsale?.let { screenActions.accept(Actions.OnUpsaleClick(it)) }
            }
        })
        findViewById<Button>(R.id.showOffersButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(Actions.OnShowOffersClick)
            }
        })
    }

    override fun bindTo(model: BestOfferModel) {
        // Any other model clears both, since the safe casts yield null.
        offer = (model as? BestOfferModel.BestOffer)?.offer
        upsale = (model as? BestOfferModel.BestOffer)?.upsale
        val title = findViewById<TextView>(R.id.title)
        val message = findViewById<TextView>(R.id.message)
        findViewById<View>(R.id.progressView).isVisible = model is BestOfferModel.Loading
        findViewById<View>(R.id.offerView).isVisible = model is BestOfferModel.BestOffer
        // Only Error and NoActiveSearch have a message; SoldOut and NoRooms show a title alone.
        message.isVisible = model is BestOfferModel.Error || model is BestOfferModel.NoActiveSearch
        when (model) {
            is BestOfferModel.Loading -> {
                title.setText(R.string.hl_hotel_details_prices_searching)
            }
            is BestOfferModel.Error -> {
                title.setText(R.string.hl_best_offer_error_title)
                message.setText(R.string.hl_best_offer_error_message)
            }
            is BestOfferModel.NoActiveSearch -> {
                title.setText(R.string.hl_best_offer_no_active_search_title)
                message.setText(R.string.hl_best_offer_no_active_search_message)
            }
            is BestOfferModel.SoldOut -> {
                title.setText(R.string.hl_best_offer_sold_out_title)
            }
            is BestOfferModel.NoRooms -> {
                title.setText(R.string.hl_best_offer_no_rooms_title)
            }
            is BestOfferModel.BestOffer -> {
                title.setText(R.string.hl_best_offer_header)
                findViewById<TextView>(R.id.gateView).text = model.offer.gate.name
                // The currency comes from the model's search params.
                findViewById<TextView>(R.id.priceView).text = context.getString(
                    R.string.hl_hotel_list_item_price_total,
                    priceFormatter.format(model.offer.price, model.searchParams.additionalData.currency)
                )
                findViewById<CheckBox>(R.id.upsaleView).apply {
                    // With no upsale the box is hidden, and its text and checked state stay as
                    // they were.
                    isVisible = model.upsale != null
                    model.upsale?.let { upsale ->
                        setText(upsale.offer.options.mealType.upsaleTitle(upsale.offer.options.refundable))
                        // The box mirrors the interactor's selection, so it stays in step after
                        // each rebind.
                        isChecked = upsale.isSelected
                    }
                }
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, screenActions: PublishRelay<Any>): BestOfferView {
            // attachToRoot is false, so the parent only supplies layout params. The cast fails
            // unless the layout's root is this class.
            return (LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_best_offer, parent, false) as BestOfferView)
                .apply { this.screenActions = screenActions }
        }
    }

    sealed class Actions {
        data class OnBookClick(val offer: Proposal) : Actions()
        data class OnUpsaleClick(val upsale: UpsaleModel) : Actions()
        object OnShowOffersClick : Actions()
    }
}
