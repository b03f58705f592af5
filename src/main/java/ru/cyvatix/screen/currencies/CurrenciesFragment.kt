/*
 * Hosts the currency picker as a Mosby view. onCreate builds the presenter through
 * DaggerCurrenciesComponent, the presenter sends rows back through displayItems, and the adapter
 * shows them. Each change of the search field is posted on the bus as the full current text. A tap
 * starts the currency update on an io thread and, without waiting for it, asks the presenter to go
 * back.
 */
package ru.cyvatix.screen.currencies

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.otto_events.SearchToolbarTextChangedEvent
import ru.cyvatix.screen.currencies.di.DaggerCurrenciesComponent
import ru.cyvatix.screen.settings.di.DaggerSettingsComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import timber.log.Timber

/**
 * The currency picker: the currencies, the interesting ones first, narrowed by the search field;
 * a tapped currency becomes the app's currency and the picker closes.
 */
class CurrenciesFragment : BaseMvpFragment<CurrenciesMvpView, CurrenciesPresenter>(), CurrenciesMvpView {

    /**
     * Built with the fragment, but appComponent() and presenter are read only when a row is
     * tapped, by which time onCreate has run.
     */
    private val adapter = CurrenciesAdapter { item ->
        // A signed-in user's pick also goes to the profile on the server, after the picker closes.
        DaggerSettingsComponent.builder()
            .appComponent(appComponent())
            .build()
            .settingsInteractor
            .updateAppCurrency(item.code)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
        // Runs right after the update starts, so the picker closes before the server answers.
        presenter.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new presenter on each creation, since the component scopes nothing.
        presenter = DaggerCurrenciesComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .currenciesPresenter
    }

    /**
     * Gives the base class the presenter built in onCreate instead of building another.
     */
    override fun createPresenter(): CurrenciesPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.currencies_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.currencies_title)
        val list = view.findViewById<RecyclerView>(R.id.currenciesList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<EditText>(R.id.currenciesSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                // Posts the whole field text after every edit, not only the typed change.
                BusProvider.getInstance().post(SearchToolbarTextChangedEvent(s.toString()))
            }
        })
    }

    override fun displayItems(items: List<CurrencyListItem>) {
        // Replaces every row; see CurrenciesAdapter.items.
        adapter.items = items
    }
}
