/*
 * Mirrors the app's currency, unit system and search parameters into the hotels SDK's profile and
 * search preferences. observePreferences starts three subscriptions, and all of them share one
 * CompositeDisposable until clear is called. Each search parameters update first looks up the
 * first segment's destination through hotels autocomplete. It then stores parameters converted
 * against the first city returned.
 */
package ru.cyvatix.hotels

import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.model.City
import com.calbelor.api.model.Currency
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsStorage
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import com.calbelor.sdk.model.SearchParams as HLSearchParams

@Singleton
class HotelsPreferencesObserver @Inject constructor(
	private val appPreferences: AppPreferences,
	private val searchParamsStorage: SearchParamsStorage
) {
	private val buildInfo: BuildInfo = ApplicationComponent.get().buildInfo()
	private val profilePreferences: ProfilePreferences = CoreProfileComponent.get().profilePreferences()
	private val searchPreferences: SearchPreferences = CalbelorSdkComponent.get().searchPreferences()
	private val hotelsSearchRepository: SearchRepository = CalbelorSdkComponent.get().searchRepository()
	private val hotelsApi: CalbelorApi = NetworkComponent.get().calbelorApi()
	private val currencyRepository: CurrencyRepository = CalbelorSdkComponent.get().currencyRepository()
	private val rxSchedulers: RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
	/**
	 * Holds the three preference subscriptions and every autocomplete request started by
	 * handleSearchParamsUpdate; clearing it cancels them but leaves the container reusable.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Each call adds a fresh set of subscriptions without removing earlier ones, so repeated calls
	 * without clear in between duplicate every update.
	 */
	fun observePreferences() {
		Observables.combineLatest(
			appPreferences.currency.asObservable(),
			currencyRepository.observeCurrencies().toObservable()
		) { appCurrency: String, currencies: List<Currency> ->
			// Currencies unknown to hotels fall back to the US currency
			if (currencies.firstOrNull { it.code.equals(appCurrency, ignoreCase = true) } == null)
				// The app code is matched case-insensitively against the hotels list; for example,
				// a code missing from that list is replaced by USD, the currency of Locale.US.
				java.util.Currency.getInstance(Locale.US).currencyCode
			else appCurrency
		}
			.subscribeOn(rxSchedulers.computation())
			.subscribeBy(
				onNext = { profilePreferences.currency.set(it) },
				onError = Timber::w
			).addTo(disposables)

		appPreferences.unitSystem.asObservable()
			.subscribeOn(rxSchedulers.computation())
			.subscribeBy(
				onNext = { profilePreferences.unitSystem.set(it) },
				onError = Timber::w
			).addTo(disposables)

		// Only params whose type is 0 reach the hotels side; all others are dropped here.
		searchParamsStorage.observeSearchParams()
			.filter { it.type == 0 }
			.subscribeOn(rxSchedulers.computation())
			.subscribeBy(
				onNext = { handleSearchParamsUpdate(it) },
				onError = Timber::w
			).addTo(disposables)
	}

	fun handleSearchParamsUpdate(params: SearchParams) {
		val currentSearch = hotelsSearchRepository.searchStream.value
		// While a hotels search is running or showing results, incoming params are ignored so the
		// user's current hotel search is not replaced.
		val ignoreSearchParamsUpdate = currentSearch is Search.Results || currentSearch is Search.Progress
		if (ignoreSearchParamsUpdate) return

		// Asks for at most one match; when no city comes back, the filter completes the request
		// empty and nothing is stored.
		hotelsApi.autocomplete(
			params.segments[0].destination,
			buildInfo.hotelsSearchMode.engine,
			1
		).filter { it.cities.isNotEmpty() }
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.subscribeBy(
				onSuccess = { autocompleteResponse ->
					val hlSearchParams = convertToHLSearchParams(params, autocompleteResponse.cities[0])
					searchPreferences.searchParams.set(hlSearchParams)
				},
				onError = Timber::w
			).addTo(disposables)
	}

	fun convertToHLSearchParams(
		params: SearchParams,
		city: City
	): HLSearchParams {
		val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
		val segments = params.segments
		// The first segment's date is the check-in and must be in yyyy-MM-dd form, or parsing
		// throws.
		val checkIn = LocalDate.parse(segments[0].date, dateTimeFormatter)
		// A second segment's date becomes the check-out only when it lies 1 to 31 days from
		// check-in; for example, a date 3 days later gives 3 nights, while a 40-day gap, the same
		// day or no second segment gives one night.
		val checkOut = segments.getOrNull(1)?.date?.let {
			LocalDate.parse(it, dateTimeFormatter)
		}?.takeIf {
			val days = ChronoUnit.DAYS.between(checkIn, it).toInt()
			abs(days) in 1..31
		} ?: checkIn.plusDays(1)
		return HLSearchParams(
			DestinationData.City(city),
			CalendarData(checkIn, checkOut),
			params.passengers.toHotelsGuestData(),
			AdditionalData(profilePreferences.currency.get()),
			System.currentTimeMillis()
		)
	}

	fun clear() {
		disposables.clear()
	}
}
