/*
 * Currency picker screen: search text and row taps go into one relay that the presenter reads, and
 * the presenter pushes back the filtered list plus the selected code. The Dagger component comes
 * in through create and is handed back through restoreStateFromSnapshot, so a presenter made after
 * recreation comes from the same component.
 */
package com.calbelor.feature.profile.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.Currency
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction
import com.calbelor.feature.profile.currency.widget.AppBarSearchView
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class CurrencyFragment :
    BaseMvpFragment<CurrencyMvpView, CurrencyPresenter, CurrencyFragment.Snapshot>(), CurrencyMvpView {

    /**
     * Must be set, by create or restoreStateFromSnapshot, before createPresenter runs, or reading
     * it throws.
     */
    private lateinit var component: CurrencyComponent
    private val viewActions = PublishRelay.create<ViewAction>()
    private val currencyAdapter = CurrencyAdapter()

    data class Snapshot(val component: CurrencyComponent)

    override val layoutId = R.layout.hl_fragment_currency

    override fun createPresenter(): CurrencyPresenter = component.presenter()

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view.findViewById<AppBarSearchView>(R.id.currencySearchView)) {
            setHint(R.string.hl_currency_search_hint)
            // Each change of search text becomes a QueryChanged action; the presenter trims it.
            callback = { viewActions.accept(ViewAction.QueryChanged(it)) }
        }
        with(view.findViewById<RecyclerView>(R.id.currencyList)) {
            layoutManager = LinearLayoutManager(context)
            adapter = currencyAdapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeViewActions(): Observable<ViewAction> = viewActions

    override fun bindTo(currencies: List<Currency>, selected: String) {
        // Selection is stored before the list, and notifyDataSetChanged redraws every row, so one
        // full redraw picks up both.
        currencyAdapter.selected = selected
        currencyAdapter.currencies = currencies
        currencyAdapter.notifyDataSetChanged()
    }

    /**
     * Inner class so that rows can push taps into the fragment's relay.
     */
    private inner class CurrencyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var currencies: List<Currency> = emptyList()
        var selected: String = ""

        override fun getItemCount() = currencies.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hl_view_currency_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val currency = currencies[position]
            // The code is shown upper-case but matched case-insensitively: with selected "usd",
            // the row for "USD" is marked selected.
            holder.itemView.findViewById<TextView>(R.id.currencyCodeView).text = currency.code.toUpperCase()
            holder.itemView.findViewById<TextView>(R.id.currencyNameView).text = currency.name
            holder.itemView.isSelected = currency.code.equals(selected, ignoreCase = true)
            // The click sends the code as stored, not the upper-cased text shown.
            holder.itemView.setOnClickListener { viewActions.accept(ViewAction.CurrencyClicked(currency.code)) }
        }
    }

    companion object {
        /**
         * The only path shown that sets the component on a new fragment; one made with the bare
         * constructor has none.
         */
        fun create(component: CurrencyComponent): CurrencyFragment {
            val fragment = CurrencyFragment()
            fragment.component = component
            return fragment
        }
    }
}
