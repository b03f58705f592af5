/*
 * Shows the popular on/off filters as one block of checkboxes in the filters list. Each bind
 * rebuilds the checkboxes from the item and subscribes each checkbox to its own filter, so a tap
 * toggles the filter and the emission sets the check mark. All subscriptions sit in one
 * CompositeDisposable per holder, which is cleared on rebind and on recycle.
 */
package ru.cyvatix.screen.filters.ui.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * The popular on/off filters as checkboxes in one block; a tap toggles the filter, and each
 * checkbox follows its filter.
 */
class PopularFiltersDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PopularFiltersItem, FiltersListItem, PopularFiltersDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.PopularFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_popular, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.PopularFiltersItem, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    /**
     * Ends the holder's filter subscriptions, so a recycled row stops reacting to filters it no
     * longer shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The root of view_filter_popular must be a LinearLayout, or this cast throws.
         */
        private val container = view as LinearLayout
        private val disposables = CompositeDisposable()

        fun bind(item: FiltersListItem.PopularFiltersItem) {
            // clear is used rather than dispose because it keeps the CompositeDisposable usable
            // for the subscriptions added below.
            dispose()
            container.removeAllViews()
            item.items.forEach { checkedItem ->
                val checkBox = CheckBox(container.context).apply {
                    text = checkedItem.title
                    // Only an AVAILABLE filter can be toggled from its checkbox.
                    isEnabled = checkedItem.filter.state == Filter.State.AVAILABLE
                    setOnClickListener {
                        // When Hacks.needToPreventDoubleClick returns true, the tap leaves the
                        // filter as it was.
                        if (!Hacks.needToPreventDoubleClick()) checkedItem.filter.toggle()
                        // The checkbox shows the filter's state, not the tap.
                        isChecked = checkedItem.filter.isEnabled
                    }
                }
                container.addView(checkBox)
                // Every emission overwrites the check mark, so the box follows changes made to the
                // filter from anywhere.
                checkedItem.filter.observe()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ checkBox.isChecked = it.isEnabled }, Timber::e)
                    .addTo(disposables)
            }
        }

        fun dispose() {
            disposables.clear()
        }
    }
}
