/*
 * Flattens titled photo sections into one mixed list for a grid RecyclerView. String entries are
 * section titles and Long entries are photo ids, and each kind is rendered by its own delegate.
 * After bindTo fills the list, the grid asks spanSize how to lay out each row and getItemId for
 * stable ids. Touch listeners set on each bind record the last touched item view, which the
 * hosting fragment reads to draw that view above its neighbours.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.gallery.item.GalleryTitleView
import com.calbelor.ui.screen.hotel.gallery.item.ZoomableHotelPhotoView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class GalleryAdapter : ListDelegationAdapter<List<Any>>() {

	private val actionsStream = BehaviorRelay.create<GalleryViewAction>()

	var lastTouchedItem: View? = null
	private var lastTouchedPosition: Int = -1

	init {
		// Stable ids depend on getItemId, which throws for any item that is not a String or a
		// Long.
		setHasStableIds(true)
		delegatesManager.addDelegate(TitleDelegate())
		delegatesManager.addDelegate(PhotoDelegate())
	}

	/**
	 * Each pair becomes its title followed by its photo ids, e.g. [("Pool", [7, 8])] gives
	 * ["Pool", 7, 8]; the whole list is replaced and redrawn.
	 */
	fun bindTo(model: List<Pair<String, List<Long>>>) {
		items = buildList {
			for ((title, photoIds) in model) {
				add(title)
				addAll(photoIds)
			}
		}
		notifyDataSetChanged()
	}

	/**
	 * Titles take the full row width and photos one cell, so with spanCount 2 a title sits alone
	 * and the photos below it pair up.
	 */
	fun spanSize(position: Int, spanCount: Int): Int {
		val item = items[position]
		return when (item) {
			is String -> spanCount
			is Long -> 1
			else -> throw IllegalArgumentException("Unsupported model type: ${item.javaClass.simpleName}")
		}
	}

	override fun getItemId(position: Int): Long {
		return when (val item = items[position]) {
			is String -> item.hashCode().toLong()
			is Long -> item.toLong()
			else -> throw IllegalArgumentException("Unsupported model type: ${item.javaClass.simpleName}")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
		super.onBindViewHolder(holder, position, payloads)
		handleItemTouches(holder, position)
	}

	/**
	 * Returning true lets RecyclerView recycle a holder even while its view still has transient
	 * state.
	 */
	override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
		return true
	}

	/**
	 * The listener is replaced on every bind, so the captured position matches the holder's
	 * current item. Returning false leaves the touch to the view's own handling. The parent is
	 * invalidated only when the touched position changes, which makes it recompute its drawing
	 * order.
	 */
	private fun handleItemTouches(holder: RecyclerView.ViewHolder, position: Int) {
		val itemView = holder.itemView
		itemView.setOnTouchListener(object : View.OnTouchListener {

			@SuppressLint("ClickableViewAccessibility")
			override fun onTouch(view: View, event: MotionEvent): Boolean {
				lastTouchedItem = itemView
				if (lastTouchedPosition != position) {
					lastTouchedPosition = position
					(itemView.parent as ViewGroup).invalidate()
				}
				return false
			}
		})
	}

	fun observeViewActions(): Observable<GalleryViewAction> = actionsStream

	/**
	 * Items stay null until the first bindTo, and that state counts as an empty list.
	 */
	override fun getItemCount(): Int {
		return items?.size ?: 0
	}

	private companion object {

		class TitleDelegate : BaseAdapterDelegate<String, GalleryTitleView>() {

			override fun isForViewType(item: Any): Boolean = item is String

			override fun createView(parent: ViewGroup): GalleryTitleView = GalleryTitleView.create(parent)
		}

		class PhotoDelegate : BaseAdapterDelegate<Long, ZoomableHotelPhotoView>() {

			override fun isForViewType(item: Any): Boolean = item is Long

			override fun createView(parent: ViewGroup): ZoomableHotelPhotoView = ZoomableHotelPhotoView.create(parent.context)
		}
	}
}
