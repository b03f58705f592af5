/*
 * An adapter delegate for the overnight filter row, inflated from a layout that contains the
 * checkbox `cbOvernight`. The `ViewHolder` keeps the bound item and one subscription. A click on
 * the row toggles the filter unless `Hacks.needToPreventDoubleClick()` returns true. Each emission
 * from `filter.observe()` sets the checkbox from `params.isEnabled` on the main thread. `bind`
 * disposes the old subscription before subscribing again, and `onViewRecycled` disposes it too, so
 * a recycled holder neither toggles nor repaints a stale item.
 */
package ru.cyvatix.screen.filters.ui.overnight

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

class OvernightFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.OvernightFilterItem, FiltersListItem, OvernightFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int) =
            item is FiltersListItem.OvernightFilterItem

    override fun onCreateViewHolder(parent: ViewGroup) =
            ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.view_filter_overnight, parent, false))

    override fun onBindViewHolder(
            item: FiltersListItem.OvernightFilterItem,
            holder: ViewHolder,
            payloads: MutableList<Any>
    ) = holder.bind(item)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View = itemView

        private var data: FiltersListItem.OvernightFilterItem? = null

        private var disposable: Disposable? = null

        init {
            // Set once per holder, the listener reads `data` at click time, so it follows
            // rebinding; after `dispose` sets `data` to null, a click does nothing.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick())
                    data?.filter?.toggle()
            }
        }

        fun dispose() {
            disposable?.dispose()
            data = null
        }

        fun bind(data: FiltersListItem.OvernightFilterItem) {
            dispose()

            this.data = data

            // The enabled state is read only once at bind time, because the subscription below
            // updates just the checked state.
            setEnabled(data.filter.state == Filter.State.AVAILABLE)

            disposable = data.filter.observe()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { params -> containerView.findViewById<CheckBox>(R.id.cbOvernight).isChecked = params.isEnabled },
                            { Timber.e(it) }
                    )
        }

        /**
         * Both the row and the checkbox are switched, so the checkbox looks disabled as well as
         * the row ignoring clicks.
         */
        fun setEnabled(isEnabled: Boolean) {
            itemView.isEnabled = isEnabled
            containerView.findViewById<CheckBox>(R.id.cbOvernight).isEnabled = isEnabled
        }
    }
}
