/*
 * Offers the largest number of stopovers as a radio group in the filters list. bind reads the
 * filter's initial params as the highest count and builds one button for each count from zero up
 * to it. It then subscribes to the filter, so each emission checks the button for the current
 * params. A click writes its count into the filter, and the group is rebuilt and the old
 * subscription ended on every bind and on recycle.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

/**
 * The most stopovers a flight may have, one choice from direct flights only up to any number;
 * the choice follows the filter.
 */
class StopOverSizeFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.StopOverSizeFilterItem, FiltersListItem, StopOverSizeFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.StopOverSizeFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_stop_over_size, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.StopOverSizeFilterItem, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The root of the inflated layout must be a RadioGroup, so the buttons added to it exclude
         * one another.
         */
        private val radioGroup = view as RadioGroup
        private var disposable: Disposable = Disposables.empty()

        fun bind(item: FiltersListItem.StopOverSizeFilterItem) {
            dispose()
            // The old buttons are removed even when the filter has no initial params; in that case
            // the group stays empty and nothing is subscribed.
            radioGroup.removeAllViews()
            val filter = item.filter
            val maxStops = filter.initialParams ?: return
            val resources = itemView.resources
            // One choice per count: 0 is direct only, the highest lets every proposal through.
            val buttons = (0..maxStops).map { stops ->
                RadioButton(itemView.context).apply {
                    // With maxStops 3 the labels read direct, up to 1, up to 2 and any. With
                    // maxStops 0 the first branch wins, so the single button reads direct.
                    text = when (stops) {
                        0 -> resources.getString(R.string.filters_title_direct)
                        maxStops -> resources.getString(R.string.filters_title_any_stop_overs)
                        else -> resources.getQuantityString(R.plurals.filters_title_up_to_stop_overs, stops, stops)
                    }
                    tag = "stops_$stops"
                    isEnabled = filter.state == Filter.State.AVAILABLE
                    // The click only sets params; the check mark comes from the RadioGroup and
                    // again from the next emission.
                    setOnClickListener { filter.params = stops }
                    radioGroup.addView(this)
                }
            }
            // Null params check the last button, the same as choosing any number. A value beyond
            // the buttons checks none, because getOrNull returns null.
            disposable = filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ buttons.getOrNull(it.params ?: maxStops)?.isChecked = true }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
        }
    }
}
