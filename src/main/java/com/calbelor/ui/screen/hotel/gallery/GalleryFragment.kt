/*
 * Shows the hotel gallery as a grid RecyclerView driven by GalleryAdapter, with one column in
 * portrait, two in landscape, and titles spanning whole rows. The presenter comes from the
 * component passed to create. Both the component and the adapter are carried across recreation in
 * a Snapshot. A custom child drawing order moves the adapter's last touched item to the end, so it
 * is painted over its neighbours while zoomed.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.recycler.animator.BaseListItemAnimator
import com.calbelor.utils.AndroidUtils
import io.reactivex.Observable

class GalleryFragment : BaseMvpFragment<GalleryView, GalleryPresenter, GalleryFragment.Snapshot>(), GalleryView {

	private lateinit var component: GalleryComponent
	private lateinit var adapter: GalleryAdapter

	override val layoutId: Int get() {
		return R.layout.hl_fragment_gallery_grid
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val columnsCount = if (AndroidUtils.isLandscape(context)) LANDSCAPE_GRID_SPAN_COUNT else PORTRAIT_GRID_SPAN_COUNT

		with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
			// The lookup captures columnsCount, so titles span exactly the grid width chosen here.
			layoutManager = GridLayoutManager(context, columnsCount).apply {
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
					override fun getSpanSize(position: Int): Int {
						return this@GalleryFragment.adapter.spanSize(position, columnsCount)
					}
				}
			}
			itemAnimator = BaseListItemAnimator()
			adapter = this@GalleryFragment.adapter
			addItemDecoration(GalleryItemDecoration(context))
		}

		setDrawingOrderForZooming()
	}

	override fun bindTo(model: List<Pair<String, List<Long>>>) {
		adapter.bindTo(model)
	}

	override fun observeViewActions(): Observable<GalleryViewAction> {
		return adapter.observeViewActions()
	}

	override fun createPresenter(): GalleryPresenter {
		return component.presenter()
	}

	/**
	 * Example: with 5 children and the touched view at index 2, drawing indices 0 to 4 map to 0,
	 * 1, 3, 4, 2. Indices below the touched one pass through unchanged. From the touched index
	 * onward each is shifted up by one, and the final slot returns the touched view. The ++draw
	 * only runs when the earlier checks pass, because && short-circuits.
	 */
	private fun setDrawingOrderForZooming() {
		requireView().findViewById<RecyclerView>(R.id.recyclerView).setChildDrawingOrderCallback { childCount, drawingIndex ->
			val viewToDrawLast = adapter.lastTouchedItem
			var draw = drawingIndex
			if (viewToDrawLast != null) {
				val indexOfViewToDrawLast = (viewToDrawLast.parent as ViewGroup?)?.indexOfChild(viewToDrawLast)
				@Suppress("LiftReturnOrAssignment")
				if (indexOfViewToDrawLast != null) {
					draw = if (draw >= indexOfViewToDrawLast && indexOfViewToDrawLast != -1 && childCount == ++draw) {
						indexOfViewToDrawLast
					} else {
						draw
					}
				}
			}
			draw
		}
	}

	/**
	 * Creates a fresh adapter; restoreStateFromSnapshot then replaces it with the saved one when a
	 * snapshot exists.
	 */
	override fun injectDependencies() {
		adapter = GalleryAdapter()
	}

	override fun restoreStateFromSnapshot(snapshot: Snapshot) {
		component = snapshot.component
		adapter = snapshot.adapter
	}

	override fun takeSnapshot(): Snapshot {
		return Snapshot(
			component = component,
			adapter = adapter
		)
	}

	data class Snapshot(
		val component: GalleryComponent,
		val adapter: GalleryAdapter
	)

	companion object Factory {

		private const val PORTRAIT_GRID_SPAN_COUNT = 1
		private const val LANDSCAPE_GRID_SPAN_COUNT = 2

		/**
		 * The component must be set here, because createPresenter reads it.
		 */
		fun create(component: GalleryComponent): GalleryFragment {
			val fragment = GalleryFragment()
			fragment.component = component
			return fragment
		}
	}
}
