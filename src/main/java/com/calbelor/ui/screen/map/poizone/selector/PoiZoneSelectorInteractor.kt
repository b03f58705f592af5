/*
 * Fetches the POI zones near the search destination, puts a "don't show" entry first, and tracks
 * which zone title the user picked. The selection is held as a title in a relay seeded with the
 * "none" entry. Both viewModel and selectedPoiZone combine that title with the zone list, so
 * neither emits until the list arrives. An empty list or a failed request completes the Maybe
 * empty, and then neither stream emits.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class PoiZoneSelectorInteractor(
    api: CalbelorApi,
    searchParams: Maybe<SearchParams>,
    stringProvider: StringProvider
) {

    /**
     * The title of this entry is the relay's default, so title lookups resolve to it until the
     * user picks another zone.
     */
    private val POI_ZONE_NONE = PoiZone(stringProvider.getString(R.string.hl_dont_show_poi_zone), emptyList(), "POI_ZONE_NONE", null)
    private val selectedPoiZoneStream = BehaviorRelay.createDefault(POI_ZONE_NONE.title)

    private val poiZones: Maybe<List<PoiZone>> = searchParams
        .map { it.destinationData.location }
        .flatMap { location ->
            api.poiZones(location.latitude, location.longitude)
                .flatMapMaybe { list ->
                    when {
                        list.isEmpty() -> {
                            Timber.d("No poi zones")
                            Maybe.empty()
                        }
                        else -> {
                            // Zones without an order go last; the "none" entry always comes first
                            val sortedList = listOf(POI_ZONE_NONE) + list.sortedBy { it.displayOrder ?: Int.MAX_VALUE }
                            Maybe.just(sortedList)
                        }
                    }
                }
                .onErrorComplete {
                    Timber.w(it, "Failed to load poi zones")
                    // Returning true turns every error into an empty completion, so subscribers
                    // get no list rather than an error.
                    true
                }
                .cache()
        }

    fun viewModel(): Observable<PoiZoneSelectorContract.ViewModel> {
        return Observables.combineLatest(poiZones.toObservable(), selectedPoiZoneStream.distinctUntilChanged())
        { list, selected ->
            PoiZoneSelectorContract.ViewModel(
                poiZones = list.map { it.title },
                selectedPoiZone = selected
            )
        }
    }

    fun selectPoiZone(poiZone: String) {
        selectedPoiZoneStream.accept(poiZone)
    }

    fun selectedPoiZone(): Observable<PoiZone> {
        // `first` throws if the selected title is not in the list. Duplicate titles resolve to the
        // earliest match, which is the "none" entry or the lowest displayOrder.
        return Observables.combineLatest(poiZones.toObservable(), selectedPoiZoneStream.distinctUntilChanged())
        { list, selected ->
            list.first { it.title == selected }
        }
    }

}
