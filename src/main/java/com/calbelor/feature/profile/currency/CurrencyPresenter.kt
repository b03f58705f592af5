/*
 * Presenter for the currency picker: one shared action stream feeds both the search and the click
 * handler.
 */
package com.calbelor.feature.profile.currency

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

/**
 * Lists the currencies whose code or name holds the query; the picked one becomes the profile's
 * currency and the screen closes.
 */
class CurrencyPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val currencyRepository: CurrencyRepository,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<CurrencyMvpView>() {

    override fun attachView(view: CurrencyMvpView) {
        super.attachView(view)

        // share keeps one subscription to the view's actions for the two streams below.
        val actions = view.observeViewActions().share()

        // Emits once both sources have a value and again on each new list or query. The selected
        // code is read from preferences at each emission, and the list is bound on the UI
        // scheduler.
        Observable.combineLatest(
            currencyRepository.observeCurrencies().subscribeOn(rxSchedulers.io()).toObservable(),
            actions.ofType(ViewAction.QueryChanged::class.java).map { it.query.trim() }.startWith(""),
            BiFunction<List<Currency>, String, List<Currency>> { currencies, query ->
                currencies.filter {
                    // The query starts as "", so the full list shows before typing, since every
                    // string contains "". A query " eu " is trimmed to "eu" and matches, for
                    // example, code "EUR".
                    it.code.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true)
                }
            }
        )
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view.bindTo(it, profilePreferences.currency.get()) }, Timber::w)

        actions.ofType(ViewAction.CurrencyClicked::class.java)
            .subscribeUntilDetach({
                profilePreferences.currency.set(it.code)
                appRouter.back()
            }, Timber::w)
    }
}
