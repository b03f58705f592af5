/*
 * Adapter delegate for CheckedFilterItem rows. Each holder keeps the bound item and a subscription
 * to its filter, and bind replaces both. The checkbox mirrors every emitted filter state on the
 * main thread, a click toggles the current item's filter, and recycling disposes the subscription
 * and forgets the item.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * A row with a title and a checkbox for an on/off filter (an airline, an alliance, an agency,
 * baggage): a click toggles the filter, and the checkbox follows the filter.
 */
class CheckedFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.CheckedFilterItem, FiltersListItem, CheckedFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.CheckedFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_checked, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.CheckedFilterItem, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Without this, a recycled holder would keep its subscription and keep setting its
        // checkbox from a filter it no longer shows.
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.tvFilterTitle)
        private val checkBox = view.findViewById<CheckBox>(R.id.checkBox)

        private var item: FiltersListItem.CheckedFilterItem? = null
        private var disposable: Disposable = Disposables.empty()

        init {
            itemView.setOnClickListener {
                // The listener is set once and reads item at click time, so it acts on the
                // currently bound filter and does nothing after dispose has set item to null.
                if (!Hacks.needToPreventDoubleClick()) item?.filter?.toggle()
            }
        }

        fun bind(item: FiltersListItem.CheckedFilterItem) {
            // Holders are reused for other filters, so the old subscription is cleared before
            // binding.
            dispose()
            this.item = item
            title.text = item.title
            // The enabled state is read once, at bind, from the filter's state; only the checked
            // mark follows later emissions.
            val available = item.filter.state == Filter.State.AVAILABLE
            itemView.isEnabled = available
            checkBox.isEnabled = available
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkBox.isChecked = it.isEnabled }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }
    }
}
