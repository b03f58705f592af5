/*
 * Zones are plain strings here. The view is bound with the whole list and the current choice, and
 * a tap comes back as OnPoiZoneSelect carrying the chosen string.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * The POI-zone selector sheet: the zone titles with the selected one, and the user's pick.
 */
interface PoiZoneSelectorContract {

    interface View : MvpView {
        fun bindTo(viewModel: ViewModel)
        fun viewActions(): Observable<ViewAction>
    }

    data class ViewModel(
        val poiZones: List<String>,
        val selectedPoiZone: String
    )

    sealed class ViewAction {
        data class OnPoiZoneSelect(val poiZone: String) : ViewAction()
    }
}
