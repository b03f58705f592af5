/*
 * Opens the settings' two pickers as overlays through the app router, building a new fragment on
 * every call. The origin picker also gets the code and request key kept in the companion.
 */
package ru.cyvatix.screen.settings

import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.currencies.CurrenciesFragment

/**
 * The screens the settings open over themselves: the currency picker and the widget's origin
 * picker.
 */
class SettingsRouter @Inject constructor(private val appRouter: AppRouter) {

    fun openCurrencies() {
        appRouter.openOverlay(CurrenciesFragment())
    }

    fun openWidgetOriginPicker() {
        // Passes the companion's code and request key, and the place types "airport" and "city",
        // to the picker.
        appRouter.openOverlay(SelectAirportFragment.newInstance(WIDGET_ORIGIN_PICKER, arrayOf("airport", "city"), WIDGET_ORIGIN_REQUEST))
    }

    companion object {
        const val WIDGET_ORIGIN_PICKER = 303
        const val WIDGET_ORIGIN_REQUEST = "settings_widget_origin"
    }
}
