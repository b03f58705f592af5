package ru.cyvatix.screen.common.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.source.DeviceDataProvider

/**
 * Places near the device, by its last known location.
 */
class LocationSearchRepository @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider,
    private val placesService: PlacesService
) {

    /**
     * The airports nearest to the last location the device knows; fails when it knows none or
     * may not tell it.
     */
    fun observeNearestPlaces(): Observable<List<AutocompleteItem>> {
        return Observable.fromCallable { deviceDataProvider.fastLocation ?: throw IllegalStateException("No known location") }
            .flatMapSingle { location ->
                placesService.getNearestPlaces(location.latitude, location.longitude, LocaleUtil.getServerSupportedLocale())
            }
            .map { places -> places.map { it.toPlaceAutocompleteItem() } }
    }
}
