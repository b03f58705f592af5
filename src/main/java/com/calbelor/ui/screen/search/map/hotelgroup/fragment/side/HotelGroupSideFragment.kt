/*
 * Shows a hotel group as a side panel. It passes view models to groupView and merges user actions
 * from groupView, the close button and the favorites-removal dialog into one stream for the
 * presenter. The presenter comes from a HotelGroupComponent, which is set by create or restored
 * from a Snapshot. The component must be assigned before createPresenter is called, or the
 * lateinit read throws.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.side

import androidx.annotation.LayoutRes
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_side.view.closeButton
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_side.view.groupView

class HotelGroupSideFragment :
    BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupSideFragment.Snapshot>(),
    HotelGroupContract.View {

    private lateinit var component: HotelGroupComponent

    /**
     * Carries actions that come from outside the layout's views, currently only the dialog
     * confirmation, into the same stream as view events.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.hl_fragment_results_map_hotel_group_side

    override fun bindTo(model: ViewModel) {
        // view!! throws if the fragment has no view, so this must only be called while the view
        // exists.
        view!!.groupView.bindTo(model)
    }

    override fun observeViewActions(): Observable<ViewAction> {
        // Close clicks go through singleClicks and are mapped to a single object action, so every
        // click emits the same value.
        return Observable.merge(
            viewActions,
            view!!.groupView.observeViewActions(),
            view!!.closeButton.singleClicks().map { ViewAction.OnCloseButtonClicked }
        )
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        // If no activity is attached, no dialog is shown and nothing is emitted.
        activity?.let {
            Dialogs.showDeleteFromFavoritesDialog(
                it,
                model.hotel.hotel.name,
                { viewActions.accept(ViewAction.OnRemoveFromFavoritesConfirm(model)) })
        }
    }

    override fun createPresenter(): HotelGroupPresenter = component.presenter()

    /**
     * The snapshot keeps only the component, which is enough to rebuild the presenter after a
     * restore.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(
        val component: HotelGroupComponent
    )

    companion object {
        /**
         * Building the fragment with the plain constructor skips this assignment and leaves
         * component uninitialized.
         */
        fun create(component: HotelGroupComponent) = HotelGroupSideFragment().apply {
            this.component = component
        }
    }
}
