/*
 * Renders the offers list's rows and turns their clicks into OffersUiAction events on the relay it
 * is given. Each ListItem kind maps to one layout, and that layout's resource id doubles as the
 * view type. Binding looks up views on every call and resets click listeners, so a recycled row
 * always reports the item it now shows.
 */
package com.calbelor.ui.screen.hotel.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The offers list's rows; their clicks go to [actions].
 */
class OffersAdapter(private val actions: PublishRelay<OffersUiAction>) : RecyclerView.Adapter<OffersAdapter.Holder>() {

    /**
     * Every assignment rebinds all rows via notifyDataSetChanged, with no diffing, even when only
     * one row changed.
     */
    var items: List<ListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Looked up from the search component when the first offer row is bound, not when the adapter
     * is built.
     */
    private val priceFormatter by lazy { CoreSearchComponent.get().priceFormatter() }

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder inflates this id directly, so a new row kind needs only a branch here and
     * one in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListItem.RoomHeaderListItem -> R.layout.hl_item_offers_header
        is ListItem.OfferListItem -> R.layout.hl_item_offer
        is ListItem.RoomFooterListItem -> R.layout.hl_item_offers_footer
        is ListItem.ToughFiltersListItem -> R.layout.hl_item_offers_tough_filters
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is ListItem.RoomHeaderListItem -> {
                view.findViewById<TextView>(R.id.offersHeaderTitle).text = item.title.orEmpty()
            }
            is ListItem.OfferListItem -> {
                val offer = item.offer.offer
                view.findViewById<TextView>(R.id.offerRoom).text = offer.roomType?.name.orEmpty()
                val roomPhotos = view.findViewById<View>(R.id.offerRoomPhotos)
                roomPhotos.isVisible = item.offer.roomPhotos.isNotEmpty()
                // Sends the room type, which may be null, with the offer's photo ids.
                roomPhotos.setOnClickListener {
                    actions.accept(OffersUiAction.OnShowRoomPhotos(offer.roomType, item.offer.roomPhotos))
                }
                view.findViewById<TextView>(R.id.offerOptions).text = optionsText(view, offer)
                view.findViewById<TextView>(R.id.offerPrice).text =
                    priceFormatter.format(offer.price, item.offer.currency)
                // The id is the offer's index among all the hotel's offers, which getOfferById
                // reads back.
                view.findViewById<View>(R.id.offerBookButton).setOnClickListener {
                    actions.accept(OffersUiAction.OnBook(item.offer.id))
                }
            }
            is ListItem.RoomFooterListItem -> {
                val text = view.findViewById<TextView>(R.id.offersFooterText)
                // A null text hides the label, so that group offers no toggle; the divider is set
                // independently.
                text.isVisible = item.text != null
                text.text = item.text
                text.setOnClickListener { actions.accept(OffersUiAction.OnToggleExpandClick(item.roomTypeId)) }
                view.findViewById<View>(R.id.offersFooterDivider).isVisible = item.hasDivider
            }
            is ListItem.ToughFiltersListItem -> {
                view.findViewById<View>(R.id.offersResetFiltersButton).setOnClickListener {
                    actions.accept(OffersUiAction.OnResetFiltersClick)
                }
            }
        }
    }

    /**
     * Meal always comes first, then refund, then pay-in-hotel, joined by a comma and a space. For
     * example, a refundable breakfast offer without pay-later gives the breakfast text and then
     * the refund text. Every meal type must be mapped for this when to compile.
     */
    private fun optionsText(view: View, offer: Proposal): String {
        val context = view.context
        val meal = when (offer.options.mealType) {
            Proposal.MealType.NONE -> R.string.hl_hotel_room_option_no_meal
            Proposal.MealType.BREAKFAST -> R.string.hl_hotel_room_option_breakfast
            Proposal.MealType.HALF_BOARD -> R.string.hl_hotel_room_option_half_board
            Proposal.MealType.FULL_BOARD -> R.string.hl_hotel_room_option_full_board
            Proposal.MealType.ALL_INCLUSIVE -> R.string.hl_hotel_room_option_all_inclusive
            Proposal.MealType.ULTRA_ALL_INCLUSIVE -> R.string.hl_hotel_room_option_ultra_all_inclusive
        }
        val options = mutableListOf(context.getString(meal))
        if (offer.options.refundable) options.add(context.getString(R.string.hl_hotel_room_option_refund))
        if (offer.options.payLater) options.add(context.getString(R.string.hl_hotel_room_option_pay_in_hotel))
        return options.joinToString(", ")
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
