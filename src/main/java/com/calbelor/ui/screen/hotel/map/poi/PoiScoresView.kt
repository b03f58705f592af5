/*
 * Contract the presenter drives: actions flow in through the relay, and the built list with its
 * total POI count flows out through bindTo.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.MvpView

interface PoiScoresView : MvpView {
    val viewActions: PublishRelay<Any>
    fun bindTo(items: List<Any>, count: Int)
    fun collapse()

    sealed class Action {
        data class OnToggleExpandClick(val poiScoreId: String) : Action()
        data class OnItemClick(val item: DistanceMapPoiItemViewModel) : Action()
    }
}
