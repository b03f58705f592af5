/*
 * Turns the stream of POI view models into one flat list of headers, POI rows, group entries and
 * show-more toggles, and binds it to the view. attachView subscribes to the model on the
 * computation scheduler and rebuilds the list on the UI scheduler, then listens for view actions.
 * Expand toggles change expandedIds and rebuild from the last stored model, while item clicks are
 * passed to the map interactor.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class PoiScoresPresenter @Inject constructor(
    private val poiScoresInteractor: PoiScoresInteractor,
    private val hotelMapInteractor: HotelMapInteractor,
    private val rxSchedulers: RxSchedulers,
    private val strings: StringProvider
) : BasePresenter<PoiScoresView>() {

    /**
     * Ids of groups shown in full; the set outlives each new model, so a group stays expanded when
     * the data is emitted again.
     */
    private val expandedIds = mutableSetOf<String>()
    private lateinit var model: PoiScoresViewModel

    override fun attachView(view: PoiScoresView) {
        super.attachView(view)
        poiScoresInteractor.viewModel()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = {
                    model = it
                    setUpData()
                },
                onError = { Timber.w(it) }
            )
        view.viewActions
            .subscribeUntilDetach { handleAction(it) }
    }

    private fun setUpData() {
        // Counts every POI, hidden ones included, but no headers, groups or toggles: 2 primary
        // POIs plus groups of 7 and 3 give 12.
        val itemsCount = model.primaryPois.size + model.pois.values.sumBy { it.size }
        val items = mutableListOf<Any>()
        items += HeaderListItem(strings.getString(R.string.hl_primary_points), isPrimaryTitle = true)
        items.addAll(model.primaryPois.markerLastItem())
        if (model.pois.isNotEmpty()) {
            items += HeaderListItem(strings.getString(R.string.hl_interesting_places), isPrimaryTitle = false)
        }
        model.pois.forEach { (group, pois) ->
            items += group
            // A group of 7 shows 5 rows and a toggle with 2 when collapsed, or all 7 rows and a
            // hide toggle with 2 when expanded; groups of 5 or fewer get no toggle.
            if (pois.size > MAX_VISIBLE_LOCATIONS_IN_GROUP) {
                if (expandedIds.contains(group.id)) {
                    items.addAll(pois.markerLastItem())
                    items += ShowMoreListItem(
                        group.id,
                        strings.getString(R.string.hl_hide, pois.size - MAX_VISIBLE_LOCATIONS_IN_GROUP)
                    )
                } else {
                    // Marking after take flags the last visible row, not the group's true last
                    // POI.
                    items.addAll(pois.take(MAX_VISIBLE_LOCATIONS_IN_GROUP).markerLastItem())
                    items += ShowMoreListItem(
                        group.id,
                        strings.getString(R.string.hl_show_more, pois.size - MAX_VISIBLE_LOCATIONS_IN_GROUP)
                    )
                }
            } else {
                items.addAll(pois.markerLastItem())
            }
        }
        view?.bindTo(items, itemsCount)
    }

    // Returns a copy of the list with its last item flagged as last
    private fun List<DistanceMapPoiItemViewModel>.markerLastItem(): List<DistanceMapPoiItemViewModel> {
        // An empty list has no last item to flag, so it is returned unchanged.
        if (isEmpty()) {
            return this
        }
        return toMutableList()
            .apply { this[lastIndex] = last().copy(isLast = true) }
            .toList()
    }

    private fun handleAction(action: Any) {
        when (action) {
            is PoiScoresView.Action.OnToggleExpandClick -> handleRoomExpand(action.poiScoreId)
            is PoiScoresView.Action.OnItemClick -> handleItemClick(action.item)
        }
    }

    private fun handleRoomExpand(id: String) {
        if (id in expandedIds) {
            expandedIds.remove(id)
        } else {
            expandedIds.add(id)
        }
        setUpData()
    }

    private fun handleItemClick(item: DistanceMapPoiItemViewModel) {
        // The selection is handed to the map, then the panel is told to collapse.
        hotelMapInteractor.onItemSelect(item)
        view?.collapse()
    }

    private companion object {
        const val MAX_VISIBLE_LOCATIONS_IN_GROUP = 5
    }

}
