/*
 * Shows one airport filter row in a RecyclerView list and keeps its checkbox in step with the
 * filter's state. onCreateViewHolder inflates the row, and onBindViewHolder hands the item to
 * ViewHolder.bind. bind fills the texts and icon and subscribes to the filter's stream.
 * onViewRecycled calls dispose, which drops that subscription and the held item. A tap only
 * toggles the filter; the checkbox changes when the observed stream emits the new state.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirportFilterItem
import ru.cyvatix.screen.ticketdetails.placeType
import ru.cyvatix.utils.Hacks

import timber.log.Timber

class AirportFilterDelegate
    : AbsListItemAdapterDelegate<AirportFilterItem, FiltersListItem, AirportFilterDelegate.ViewHolder>() {

    // Claims every list entry that is an AirportFilterItem; other entries go to the other
    // delegates in the same manager.
    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is AirportFilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): AirportFilterDelegate.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_airport, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: AirportFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) =
            viewHolder.bind(item)

    // Cancelling the subscription here stops a reused holder from updating its checkbox for a
    // filter it no longer shows.
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvAirportCity = itemView.findViewById<TextView>(R.id.tvAirportCity)
        private val tvAirportName = itemView.findViewById<TextView>(R.id.tvAirportName)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)

        private var item: AirportFilterItem? = null
        private var disposable: Disposable = Disposables.empty()

        init {
            // Clicks are ignored while Hacks.needToPreventDoubleClick() returns true. They also do
            // nothing when no item is bound, since dispose sets item to null.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) item?.filter?.toggle()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: AirportFilterItem) {
            // Disposing first ends the previous item's subscription, so two streams can never
            // write to the same checkbox.
            dispose()

            this.item = item

            item.filter.airport.apply {
                tvAirportCity.text = "${item.filter.iata} $city"
                tvAirportName.text = "$name, $country"
                setPlaceType(placeType())
            }

            // The checkbox is a view, so results are delivered on the main thread. Errors are
            // logged through Timber, and the subscription ends there.
            disposable = item.filter.observe()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ params ->
                        checkBox.isChecked = params.isEnabled
                    }, Timber::e)
        }

        fun setPlaceType(placeType: String) {
            // Only the two listed place types get an icon; any other value gives 0, which clears
            // the left drawable.
            val icon = when (placeType) {
                "bus_station" -> R.drawable.ic_bus_station
                "railway_station" -> R.drawable.ic_railway_station
                else -> 0
            }
            // Padding is applied only with an icon, so a row without one has no gap before the
            // name.
            val padding = if (icon != 0) itemView.resources.getDimensionPixelSize(R.dimen.filters_place_icon_padding) else 0
            tvAirportName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            tvAirportName.compoundDrawablePadding = padding
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }
    }

}
