/*
 * Loads the currency list from CurrenciesService once per interactor and derives every answer from
 * that one cached list: all currencies, the popular ones, a country's currency, the stored choice
 * and text searches. Each public value maps the shared cached Single, so the first subscriber
 * starts the request and later ones reuse its result. currentCurrency compares the stored code
 * ignoring case and falls back to the first entry, so an empty list makes it fail with
 * NoSuchElementException. The two region values read their country when the property is read, not
 * when the Maybe is subscribed.
 */
package ru.cyvatix.screen.currencies

import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.api.currencies.CurrenciesService
import ru.cyvatix.api.currencies.entity.CurrencyApiModel
import ru.cyvatix.misc.Currency
import ru.cyvatix.preferences.AppPreferences

/**
 * The currencies of the flight API, named in the device's language, loaded once for the screen.
 */
class CurrenciesInteractor @Inject constructor(
    currenciesService: CurrenciesService,
    private val appPreferences: AppPreferences,
    rxSchedulers: RxSchedulers
) {

    /**
     * defer reads the device language at the first subscription. cache then replays that list, or
     * that failure, to every later subscriber of this instance.
     */
    private val currencies: Single<List<CurrencyApiModel>> = Single
        .defer { currenciesService.getCurrencies(Locale.getDefault().language) }
        .subscribeOn(rxSchedulers.io())
        .cache()

    /**
     * Every currency, in the order the service sent them.
     */
    val allCurrencies: Single<List<Currency>>
        get() = currencies.map { list -> list.map { it.toCurrency() } }

    /**
     * The currencies offered first to everyone.
     */
    val defaultCurrencies: Single<List<Currency>>
        get() = currencies.map { list -> list.filter { it.popular }.map { it.toCurrency() } }

    /**
     * The currency of the region the user chose or that was detected; empty while there is none.
     */
    val userRegionCurrency: Maybe<Currency>
        get() = currencyOfCountry(appPreferences.appRegion.get())

    /**
     * The currency of the device's own region.
     */
    val systemRegionCurrency: Maybe<Currency>
        get() = currencyOfCountry(Locale.getDefault().country)

    /**
     * The stored currency, or the first of the list while none is stored.
     */
    val currentCurrency: Single<Currency>
        get() = currencies.map { list ->
            (list.firstOrNull { it.code.equals(appPreferences.currency.get(), ignoreCase = true) } ?: list.first())
                .toCurrency()
        }

    /**
     * The currencies whose code or name contains the query, ignoring case.
     */
    fun searchCurrencies(query: String): Single<List<Currency>> {
        // Surrounding spaces are dropped, so " eur " finds EUR; a query of only spaces matches
        // every currency.
        val text = query.trim()
        return allCurrencies.map { list ->
            list.filter { it.code.contains(text, ignoreCase = true) || it.name.contains(text, ignoreCase = true) }
        }
    }

    /**
     * Gives the first currency whose countries include the code, ignoring case, so "ru" and "RU"
     * match alike; gives Maybe.empty when none does.
     */
    private fun currencyOfCountry(country: String): Maybe<Currency> {
        return currencies.flatMapMaybe { list ->
            val found = list.firstOrNull { model -> model.countries.any { it.equals(country, ignoreCase = true) } }
            if (found == null) Maybe.empty() else Maybe.just(found.toCurrency())
        }
    }

    /**
     * Keeps only the code and the name of the API model.
     */
    private fun CurrencyApiModel.toCurrency() = Currency(code, name)
}
