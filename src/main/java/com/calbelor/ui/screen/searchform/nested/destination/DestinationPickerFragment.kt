/*
 * Collects the picker's taps on the map-point button, the location button and list rows as
 * ViewAction values on one relay, and offers the query field's text as a string stream. bindTo
 * turns each DestinationPickerViewModel into titled groups for DestinationPickerAdapter and
 * toggles the error text, while showLoading toggles the progress view. The component comes from
 * create() or a restored Snapshot and must be set before the presenter is made.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerAdapter.Item
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment.Snapshot
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerView.ViewAction
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A query field over a list of destinations, with the device's location and a point on the map
 * above it.
 */
class DestinationPickerFragment :
    BaseMvpFragment<DestinationPickerView, DestinationPickerPresenter, Snapshot>(), DestinationPickerView {

    companion object {
        fun create(component: DestinationPickerComponent): DestinationPickerFragment {
            val fragment = DestinationPickerFragment()
            fragment.component = component
            return fragment
        }
    }

    override val layoutId = R.layout.hl_fragment_destination_picker

    private lateinit var component: DestinationPickerComponent
    /**
     * A PublishRelay, so taps made while nothing subscribes are dropped.
     */
    private val actions = PublishRelay.create<ViewAction>()
    /**
     * Built with the fragment, so the same adapter outlives a recreated view and is attached again
     * in onViewCreated.
     */
    private val adapter = DestinationPickerAdapter { actions.accept(ViewAction.DestinationClicked(it)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.destinationList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<View>(R.id.destinationMapPoint).setOnClickListener {
            actions.accept(ViewAction.MapPointClicked)
        }
        view.findViewById<View>(R.id.destinationUserLocation).setOnClickListener {
            // Without a known location the tap does nothing.
            CoreLocationComponent.get().lastKnownLocationProvider().lastKnownLocation()?.let {
                // The location is converted when the button is tapped, so the action carries the
                // position known at that moment.
                actions.accept(ViewAction.UserLocationClicked(it.toCoordinates()))
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun actionObservable(): Observable<ViewAction> = actions

    /**
     * Calls requireView, so it works only while the view exists. textChanges emits the field's
     * current text on subscribe, so the subscriber first sees the existing query, which is empty
     * on a fresh field.
     */
    override fun queryObservable(): Observable<String> =
        requireView().findViewById<EditText>(R.id.destinationQuery).textChanges().map { it.toString() }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.destinationProgress).isVisible = show
    }

    override fun bindTo(model: DestinationPickerViewModel) {
        val error = requireView().findViewById<TextView>(R.id.destinationError)
        // The error text is visible only for the Error model, and every other model hides it.
        error.isVisible = model is DestinationPickerViewModel.Error
        when (model) {
            is DestinationPickerViewModel.Empty -> adapter.setItems(emptyList())
            is DestinationPickerViewModel.Error -> {
                error.text = model.reason
                // Error also clears the list, so stale results never show beside the message.
                adapter.setItems(emptyList())
            }
            is DestinationPickerViewModel.DefaultContent -> adapter.setItems(
                group(R.string.hl_destination_group_history, model.history) +
                    group(R.string.hl_destination_group_nearest, model.locations)
            )
            is DestinationPickerViewModel.AutoCompleteContent -> adapter.setItems(
                group(R.string.hl_destination_group_cities, model.cities) +
                    group(R.string.hl_destination_group_hotels, model.hotels) +
                    group(R.string.hl_destination_group_airports, model.airports) +
                    group(R.string.hl_destination_group_pois, model.pois)
            )
        }
    }

    /**
     * Leaves out an empty group together with its title, so two history entries and no nearby
     * cities yield three rows: one title and two destinations.
     */
    private fun group(titleRes: Int, destinations: List<DestinationData>): List<Item> =
        if (destinations.isEmpty()) {
            emptyList()
        } else {
            listOf(Item.GroupTitleItem(getString(titleRes))) + destinations.map(::toItem)
        }

    /**
     * Picks each row's title and subtitle by destination kind. A city shows its full name under
     * its name, a hotel shows its city's name, and a point of interest has no subtitle. A map
     * point shows latitude and longitude to four decimals, so 1.5 and -0.25 read as 1.5000,
     * -0.2500.
     */
    private fun toItem(data: DestinationData): Item.DestinationItem =
        when (data) {
            is DestinationData.City -> Item.DestinationItem(data, data.city.name, data.city.fullName)
            is DestinationData.Hotel -> Item.DestinationItem(data, data.hotel.name, data.hotel.city.name)
            is DestinationData.Poi -> Item.DestinationItem(data, data.poiData.title, null)
            is DestinationData.MapPoint -> Item.DestinationItem(
                data,
                getString(destinationNameRes(data)),
                "%.4f, %.4f".format(data.location.latitude, data.location.longitude)
            )
        }

    /**
     * Only USER_LOCATION gets the user-location name, and every other type is labelled as a map
     * point.
     */
    private fun destinationNameRes(data: DestinationData.MapPoint): Int =
        if (data.type == DestinationType.USER_LOCATION) {
            R.string.hl_destination_user_location
        } else {
            R.string.hl_destination_map_point
        }

    override fun createPresenter() = component.presenter()

    /**
     * The snapshot holds only the component, so a restored fragment can make its presenter again.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: DestinationPickerComponent)
}
