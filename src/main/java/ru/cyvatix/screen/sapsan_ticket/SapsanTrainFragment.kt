/*
 * Shows the details of one train ticket, picked by its hash, with a list of the fare variants and
 * a buy button. onCreate builds the Dagger component, takes the presenter from it and hands it the
 * hash from the arguments, so it must run before onViewCreated, which binds the adapter and buy
 * button to that presenter. The presenter later pushes a SapsanViewModel through bindData, which
 * fills the list, the title and the button price. Errors surface as toasts, and sharing goes
 * through the options menu.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.ixdelia.utils.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanTrainAdapter
import ru.cyvatix.screen.sapsan_ticket.di.DaggerSapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.di.SapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.PriceUtil

class SapsanTrainFragment : BaseMvpFragment<SapsanView, SapsanTrainPresenter>(), SapsanView {
    lateinit var component: SapsanTrainComponent
    lateinit var adapter: SapsanTrainAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A retained instance keeps its component, presenter and ticket hash across configuration
        // changes, so onCreate is not rerun for them.
        retainInstance = true
        createComponent()
        presenter = component.sapsanTrainPresenter
        // A missing argument gives an empty hash rather than null.
        val ticketHash = arguments?.getString("ticket_hash") ?: ""
        presenter.setTicketHash(ticketHash)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ticket_details, container, false).apply {
            id = R.id.sapsanScreen
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must implement SapsanDetailsListener or this cast throws; the adapter
        // reports item actions back to it.
        adapter = SapsanTrainAdapter(presenter as SapsanDetailsListener)
        this.view!!.findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
        this.view!!.findViewById<Button>(R.id.btnBuy).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onBuyButtonClicked()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ticket_details_menu, menu)
        val shareMenuItem = menu.findItem(R.id.share)
        // The share item is shown only when the app's build info enables sharing.
        shareMenuItem.isVisible = appComponent().appBuildInfo().sharingFeatureEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            presenter.onShareButtonClicket()
            // Returning true marks the share click as consumed, so the base class does not see it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createPresenter(): SapsanTrainPresenter {
        // Returns the presenter already assigned in onCreate instead of building a new one.
        return getPresenter()
    }

    fun createComponent() {
        component = DaggerSapsanTrainComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    /**
     * Relies on the adapter and view created in onViewCreated; calling it earlier fails on the
     * uninitialised lateinit or the null view.
     */
    override fun bindData(model: SapsanViewModel) {
        adapter.setData(model.items)
        title = getString(R.string.sapsan_ticket_title)
        // The button label comes from the price and passenger count in the model, formatted
        // together by PriceUtil.
        view!!.findViewById<Button>(R.id.btnBuy).text = getString(R.string.buy_button_text,
                PriceUtil.formatPriceWithCurrency(model.price, model.passengersCount))
    }

    override fun showNoInternetErrorMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showDefaultError() {
        Toasts.Subscriptions.showError(context, null)
    }

    override fun showTicketDatePassedMessage() {
        Toasts.Ticket.showTicketOutdated(context)
    }

    companion object {
        /**
         * Stores the hash under the same "ticket_hash" key that onCreate reads.
         */
        fun create(ticketHash: String): SapsanTrainFragment {
            return SapsanTrainFragment().apply {
                arguments = bundleOf("ticket_hash" to ticketHash)
            }
        }
    }

}
