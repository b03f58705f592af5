/*
 * Turns the search repository's stream of search states into lists of gate view models for the
 * gates view. Before a search starts it shows twenty blank placeholders. After that it shows the
 * visible gates sorted by order, each with a waiting flag, plus one trailing item for other hotel
 * websites. The stream is subscribed when a view attaches, worked on the io scheduler and
 * delivered on the ui scheduler, and it ends on cancellation or error.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.api.model.SearchInfo
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class GatesPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val deviceInfo: DeviceInfo,
    private val developerPreferences: DeveloperPreferences,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<GatesView>() {

    override fun attachView(view: GatesView) {
        super.attachView(view)

        // takeUntil passes the Canceled or Error item downstream before completing, so the filter
        // below drops it and the view never receives it; so are the live results that follow a
        // progress, whose gates' states the progress gave. The final results have every gate done.
        val searchDisposable = searchRepository
            .searchStream
            .takeUntil { it is Search.Canceled || it is Search.Error }
            .filter { it !is Search.Canceled && it !is Search.Error && (it !is Search.Results || it.isFinal) }
            .map {
                // Final results map every gate id to false, so every visible gate and the trailing
                // item show as no longer waiting.
                when (it) {
                    is Search.Initial -> preparePlaceholderGates()
                    is Search.Progress -> prepareProgressGates(it.searchInfo, it.gatesStatusMap)
                    is Search.Results -> prepareProgressGates(it.searchInfo, it.searchInfo.gates.associate { gate -> gate.id to false })
                    else -> throw IllegalArgumentException("$it should be filtered above")
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        // Stream errors, including one thrown by the else branch, are only logged as warnings and
        // never reach the view.
        searchDisposable.subscribeUntilDetach(view::bind) { Timber.w(it) }
    }

    private fun preparePlaceholderGates(): List<GateViewModel> {
        // Placeholders carry no logo or name and are not marked as waiting.
        return (1..PLACEHOLDERS_AMOUNT).map {
            GateViewModel(
                logoId = null,
                name = null,
                isWaitingForUpdated = false,
                isRtl = deviceInfo.isRtl
            )
        }
    }

    private fun prepareProgressGates(
        searchInfo: SearchInfo,
        gatesStatusMap: Map<Int, Boolean>? = null
    ): List<GateViewModel> {
        // Hidden gates are dropped before sorting, so they never get a view model.
        val gates = searchInfo.gates
            .filter { it.showToUser }
            .sortedBy { it.order }
        val gatesList = gates.map {
            // A gate waits unless the map marks it false. With a map of 3 to false and 5 to true,
            // gate 3 is done, while gate 5 and any id missing from the map still wait. A null map
            // keeps every gate waiting. The developer flag also blanks logos and names for final
            // results.
            GateViewModel(
                logoId = if (developerPreferences.hideGateLogosOnProgress.get()) null else it.id,
                name = if (developerPreferences.hideGateLogosOnProgress.get()) null else it.name,
                isWaitingForUpdated = gatesStatusMap == null || gatesStatusMap[it.id] != false,
                isRtl = deviceInfo.isRtl
            )
        }
        // Trailing item standing for all other hotel websites
        return gatesList + GateViewModel(
            logoId = null,
            name = stringProvider.getString(R.string.hl_gate_hotels_websites),
            isWaitingForUpdated = gatesStatusMap == null,
            isRtl = deviceInfo.isRtl
        )
    }

    companion object {
        const val PLACEHOLDERS_AMOUNT = 20
    }
}
