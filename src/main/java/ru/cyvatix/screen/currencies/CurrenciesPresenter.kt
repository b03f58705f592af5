/*
 * Drives the currency list screen. Search text from the event bus, plus an initial blank query,
 * goes through a relay that builds either the full grouped list or the search results. The latest
 * list is cached and pushed to the view on the main thread, and the stored currency preference
 * decides which row is checked.
 */
package ru.cyvatix.screen.currencies

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.otto.Subscribe
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.BusProvider
import ru.cyvatix.misc.Currency
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.SearchToolbarTextChangedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.currencies.CurrencyListItem.CurrencyDivider
import ru.cyvatix.screen.currencies.CurrencyListItem.CurrencyViewModel
import timber.log.Timber
import javax.inject.Inject

class CurrenciesPresenter @Inject constructor(
    private val appPreferences: AppPreferences,
    private val currenciesInteractor: CurrenciesInteractor,
    private val router: CurrenciesRouter
) : BasePresenter<CurrenciesMvpView>() {

    private val eventBus = BusProvider.getInstance()

    private val searchQueryRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * Holds the latest built list, so a new subscriber gets it at once.
     */
    private val viewModelRelay: BehaviorRelay<List<CurrencyListItem>> = BehaviorRelay.create()

    override fun attachView(view: CurrenciesMvpView) {
        super.attachView(view)
        // switchMapSingle drops the pending lookup of an older query when a new one arrives, so a
        // slow result cannot replace a newer one; an error is only logged and ends this chain.
        searchQueryRelay
            .switchMapSingle { query ->
                if (query.isBlank()) getAllCurrencies() else getFilteredCurrencies(query)
            }
            .subscribe(
                { viewModelRelay.accept(it) },
                { Timber.w(it) }
            )
            .addTo(disposables)
        viewModelRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.displayItems(it) }
            .addTo(disposables)
        // Seeds a blank query so the full list loads before any typing; it must come after the
        // subscriptions above because a PublishRelay does not replay.
        searchQueryRelay.accept("")
        // Bus events are handled only once both chains exist.
        eventBus.register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        eventBus.unregister(this)
    }

    fun goBack() {
        router.goBack()
    }

    @Subscribe
    fun onToolbarSearchTextChanged(event: SearchToolbarTextChangedEvent) {
        searchQueryRelay.accept(event.text)
    }

    fun getAllCurrencies(): Single<List<CurrencyListItem>> {
        // Absent region currencies come back as failed Results, become null and are dropped. For
        // example, defaults USD and EUR, region EUR and current RUB give USD, EUR, RUB, because
        // distinctBy keeps the first entry per code. The remaining currencies follow the divider,
        // sorted by name.
        return Singles.zip(
            currenciesInteractor.defaultCurrencies,
            currenciesInteractor.userRegionCurrency.optional(),
            currenciesInteractor.systemRegionCurrency.optional(),
            currenciesInteractor.currentCurrency,
            currenciesInteractor.allCurrencies
        ) { defaultCurrencies, userRegionCurrency, systemCurrency, currentCurrency, allCurrencies ->
            val interestingCurrencies = (defaultCurrencies + userRegionCurrency.getOrNull() + systemCurrency.getOrNull() + currentCurrency)
                .filterNotNull()
                .distinctBy { it.code }
            val otherCurrencies = (allCurrencies - interestingCurrencies).sortedBy { it.name }
            interestingCurrencies.toViewModel() + CurrencyDivider + otherCurrencies.toViewModel()
        }
    }

    fun getFilteredCurrencies(query: String): Single<List<CurrencyListItem>> {
        // Search results are sorted by name, while the leading group of the full list keeps its
        // insertion order.
        return currenciesInteractor
            .searchCurrencies(query)
            .map { currencies -> currencies.toViewModel().sortedBy { it.name } }
    }

    /**
     * isChecked compares the stored preference with the code ignoring case, so a preference of usd
     * marks the USD row.
     */
    fun Currency.toViewModel() = CurrencyViewModel(
        name = name,
        code = code,
        isChecked = appPreferences.currency.get().equals(code, ignoreCase = true)
    )

    fun Collection<Currency>.toViewModel(): List<CurrencyViewModel> {
        return map { it.toViewModel() }
    }

    // An empty Maybe becomes a failed Result so it can take part in the zip
    fun Maybe<Currency>.optional(): Single<Result<Currency>> {
        return this
            .map { Result.success(it) }
            .toSingle(Result.failure(IllegalArgumentException()))
    }
}
