/*
 * Wires each settings row to SettingsInteractor, reports clicks and changes through
 * SettingsStatsInteractor and opens pickers through SettingsRouter. Most shown values come from
 * interactor streams subscribed in onViewCreated and held in one CompositeDisposable that is
 * cleared with the view. Picker results come back by two other paths. The currency comes through
 * its preference stream. The widget origin comes as an event on the bus, which stays registered
 * from onCreate to onDestroy.
 */
package ru.cyvatix.screen.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.ixdelia.utils.distance.UnitSystem
import com.squareup.otto.Subscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.settings.di.DaggerSettingsComponent
import ru.cyvatix.ui.fragment.BaseFragment
import timber.log.Timber

/**
 * The app's settings: currency, region, units, how prices are shown, the widget's origin and
 * night pushes. Each change is stored at once and synced to the profile of a signed-in user.
 */
class SettingsFragment : BaseFragment() {

    private lateinit var interactor: SettingsInteractor
    private lateinit var statsInteractor: SettingsStatsInteractor
    private lateinit var router: SettingsRouter

    private val disposables = CompositeDisposable()

    /**
     * The currency when the currency picker was opened, to tell the change it makes.
     */
    private var currencyBeforePicker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built on the app component's bindings. The three fields are lateinit,
        // so nothing may use them before onCreate.
        val component = DaggerSettingsComponent.builder()
            .appComponent(AppComponent.get())
            .build()
        interactor = component.settingsInteractor
        statsInteractor = component.settingsStatsInteractor
        router = component.settingsRouter
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.settings_title)

        view.findViewById<View>(R.id.settingsCurrency).setOnClickListener {
            statsInteractor.sendCurrencyButtonClicked()
            currencyBeforePicker = interactor.getAppCurrency()
            router.openCurrencies()
        }
        view.findViewById<View>(R.id.settingsRegion).setOnClickListener { showRegionPicker() }
        view.findViewById<View>(R.id.settingsUnitSystem).setOnClickListener { interactor.toggleUnitSystem() }
        view.findViewById<View>(R.id.settingsWidgetOrigin).setOnClickListener { router.openWidgetOriginPicker() }

        val pricePerPassenger = view.findViewById<CompoundButton>(R.id.settingsPricePerPassenger)
        // The click only flips the stored value. The observer below then sets the checked state on
        // screen, keeping it equal to what is stored.
        pricePerPassenger.setOnClickListener { interactor.toggleTotalPricePerPassenger() }
        val pricePerNight = view.findViewById<CompoundButton>(R.id.settingsPricePerNight)
        pricePerNight.setOnClickListener { interactor.toggleTotalPricePerNight() }
        val widgetDirect = view.findViewById<CompoundButton>(R.id.settingsWidgetDirect)
        widgetDirect.isChecked = interactor.widgetDirectState
        // Unlike the two price switches, this one writes the switch's own checked state, read
        // after the click has already toggled it.
        widgetDirect.setOnClickListener { interactor.widgetDirectState = widgetDirect.isChecked }
        val nightPushes = view.findViewById<CompoundButton>(R.id.settingsNightPushes)
        // The switch shows the disabled state, so checked means night pushes are off.
        nightPushes.isChecked = interactor.isNightPushesDisabled()
        nightPushes.setOnClickListener { changeNightPushes(nightPushes.isChecked) }

        val unitSystem = view.findViewById<TextView>(R.id.settingsUnitSystemValue)
        interactor.observeUnitSystem()
            .subscribe({
                unitSystem.setText(if (it == UnitSystem.METRIC) R.string.settings_unit_system_km else R.string.settings_unit_system_miles)
            }, Timber::e)
            .addTo(disposables)
        interactor.observeTotalPricePerPassenger()
            .subscribe({ pricePerPassenger.isChecked = it }, Timber::e)
            .addTo(disposables)
        interactor.observeTotalPricePerNight()
            .subscribe({ pricePerNight.isChecked = it }, Timber::e)
            .addTo(disposables)
        // The price per night is a hotels setting, so it is offered only with the hotels tab.
        interactor.observeHotelsTabEnabled()
            .subscribe({ pricePerNight.visibility = if (it) View.VISIBLE else View.GONE }, Timber::e)
            .addTo(disposables)
        // The currency picker, an overlay, sets the app's currency (and sends it to a signed-in
        // user's profile) and closes without resuming this screen.
        AppComponent.get().appPreferences().currency.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currency ->
                val before = currencyBeforePicker
                // The remembered currency is cleared on every emission, so one picker visit sends
                // at most one change event, and none when the value equals the remembered one.
                currencyBeforePicker = null
                if (before != null && before != currency) {
                    statsInteractor.sendCurrencyChangedEvent(before, currency)
                }
                showCurrencyAndRegion()
            }, Timber::e)
            .addTo(disposables)
        showWidgetOrigin()
    }

    override fun onResume() {
        super.onResume()
        showCurrencyAndRegion()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so subscriptions made later, such as
        // syncs started by bus events, still register.
        disposables.clear()
        super.onDestroyView()
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        // Airport events from pickers opened with other request codes are ignored.
        if (event.requestCode != SettingsRouter.WIDGET_ORIGIN_REQUEST) return
        val iata = event.placeData.code ?: return
        interactor.setWidgetOrigin(iata)
        // The origin is stored locally first; only a signed-in user's choice is also sent to the
        // server.
        if (interactor.isAuthorized) {
            sync(interactor.saveWidgetOriginOnServer(iata))
        }
        // The event can arrive while the view is destroyed, since the bus registration outlives
        // it. The stored value is then shown when the view is created again.
        if (view != null) {
            showWidgetOrigin()
        }
    }

    private fun showCurrencyAndRegion() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.settingsCurrencyValue).text = interactor.getAppCurrency()
        view.findViewById<TextView>(R.id.settingsRegionValue).text = interactor.getSelectedRegionName()
    }

    private fun showWidgetOrigin() {
        // Each call adds another subscription to the container; it shows the place's name, or its
        // code when the name is null.
        val origin = view?.findViewById<TextView>(R.id.settingsWidgetOriginValue) ?: return
        interactor.observeWidgetOriginIata()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ origin.text = it.name ?: it.code }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The regions by their names in the current language.
     */
    private fun showRegionPicker() {
        // ISO country codes are paired with their names in the default locale and sorted by name,
        // and the dialog's items come from that same list. Choosing the third entry gives which =
        // 2 and sends the code at regions[2].
        val regions = Locale.getISOCountries()
            .map { it to Locale("", it).displayCountry }
            .sortedBy { it.second }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_region)
            .setItems(regions.map { it.second }.toTypedArray()) { _, which ->
                val original = Locale.getDefault().country
                val selected = regions[which].first
                // The event gets the default locale's country as the old value and the picked code
                // as the new one.
                statsInteractor.sendCountryChangedEvent(original, selected)
                sync(interactor.setNewRegionAndSyncApp(selected))
                showCurrencyAndRegion()
            }
            .show()
    }

    private fun changeNightPushes(disabled: Boolean) {
        // andThen runs the subscription update only after the new state is stored; if storing
        // fails, the update is skipped and the error is logged.
        sync(interactor.changeNightPushesState(disabled).andThen(interactor.updateSubscriptionsSettings()))
    }

    /**
     * The local value is already stored; a failed sync with the server is only logged.
     */
    private fun sync(completable: Completable) {
        // The sync is held in the view's disposables, so onDestroyView cancels a sync still in
        // flight.
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
