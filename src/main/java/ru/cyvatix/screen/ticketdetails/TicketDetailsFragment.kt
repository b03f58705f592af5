/*
 * Shows one ticket, chosen by the hash in its arguments, through an MVP presenter. The presenter
 * loads the model and calls back bindData, showTicketSubscribed and showSubscriptionError. It is
 * built in onCreate from a per-fragment component and given the hash there. The view's clicks go
 * straight to presenter methods. Use create to get an instance with the hash already set.
 */
package ru.cyvatix.screen.ticketdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.utils.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.adapter.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.di.DaggerTicketDetailsComponent
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsViewModel
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.PriceUtil

/**
 * A ticket of the results: its flights, the agencies that sell it, and the button that buys it
 * at its best price.
 */
class TicketDetailsFragment : BaseMvpFragment<TicketDetailsMvpView, TicketDetailsPresenter>(), TicketDetailsMvpView {

    private lateinit var adapter: TicketDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createPresenter returns this same instance, so the base class works with the presenter
        // built here.
        presenter = DaggerTicketDetailsComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .ticketDetailsPresenter()
        // requireArguments throws if there are no arguments; a missing key gives an empty hash.
        presenter.setTicketHash(requireArguments().getString(KEY_TICKET_HASH).orEmpty())
    }

    override fun createPresenter(): TicketDetailsPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ticket_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Flight rows hand their item to the presenter, which opens that flight's info.
        adapter = TicketDetailsAdapter { presenter.onFlightClicked(it) }
        view.findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
        view.findViewById<Button>(R.id.btnSubscribeTicket).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onSubscribeTicketClicked()
            }
        })
        view.findViewById<Button>(R.id.btnBuy).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onBuyButtonClicked()
            }
        })
        // Called last because the Mosby base attaches the presenter here. That starts the load
        // which later calls bindData, so the adapter must already be assigned.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindData(model: TicketDetailsViewModel) {
        // The title and button are set again on every bind, including reloads after the baggage
        // switch.
        title = getString(R.string.ticket_details_title)
        adapter.items = model.items
        // The buy button shows the model's price formatted for its passenger count.
        requireView().findViewById<Button>(R.id.btnBuy).text = getString(R.string.buy_button_text,
            PriceUtil.formatPriceWithCurrency(model.price, model.passengersCount))
    }

    override fun showTicketSubscribed(subscribed: Boolean) {
        // Shown after every load and every successful subscription task.
        requireView().findViewById<Button>(R.id.btnSubscribeTicket)
            .setText(if (subscribed) R.string.ticket_subscription_on else R.string.ticket_subscription_off)
    }

    override fun showSubscriptionError() {
        Toast.makeText(requireContext(), R.string.subscription_failed, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val KEY_TICKET_HASH = "ticket_hash"

        /**
         * The only way to set the hash argument that onCreate reads.
         */
        fun create(ticketHash: String): TicketDetailsFragment = TicketDetailsFragment().apply {
            arguments = bundleOf(KEY_TICKET_HASH to ticketHash)
        }
    }
}
