/*
 * Shows the departure-time filter row in a list built from adapter delegates. The delegate claims
 * departure-time items, wraps a full-width DepartureTimeFilterView in each holder, and on bind
 * passes the item's data and the delegate's listener to that view. When a holder is recycled, its
 * view's dispose is called.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class DepartureTimeFilterDelegate(private val listener: DepartureTimeFilterView.Listener) :
	AbsListItemAdapterDelegate<FiltersListItem.DepartureTimeFilterItem, FiltersListItem, DepartureTimeFilterDelegate.ViewHolder>() {

	/**
	 * Only the item's type decides; the list and position are ignored.
	 */
	override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
		return item is FiltersListItem.DepartureTimeFilterItem
	}

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		val view = DepartureTimeFilterView(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		}
		return ViewHolder(view)
	}

	/**
	 * Payloads are ignored, so a partial update rebinds the whole item.
	 */
	override fun onBindViewHolder(
		item: FiltersListItem.DepartureTimeFilterItem,
		viewHolder: ViewHolder,
		payloads: MutableList<Any>
	) {
		viewHolder.bind(item)
	}

	/**
	 * The safe cast skips holders of any other type instead of throwing.
	 */
	override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
		super.onViewRecycled(viewHolder)
		(viewHolder as? ViewHolder)?.dispose()
	}

	/**
	 * Inner, so bind can reach the delegate's listener.
	 */
	inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		/**
		 * This cast holds because onCreateViewHolder builds each holder around a
		 * DepartureTimeFilterView.
		 */
		private val filterView = itemView as DepartureTimeFilterView

		fun bind(data: FiltersListItem.DepartureTimeFilterItem) {
			filterView.setData(data)
			filterView.setListener(listener)
		}

		fun dispose() {
			filterView.dispose()
		}
	}
}
