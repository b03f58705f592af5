/*
 * Shows a hotel group inside the activity's persistent bottom sheet and turns taps into view
 * actions for the presenter. Binding a model collapses the sheet once the group view has been
 * measured. View creation raises the sheet's peek height around the close button, and view
 * destruction resets it. Dialog confirmations go into a relay that is merged with the views' own
 * action streams, and the injected component supplies the presenter and is carried through the
 * snapshot across recreation.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction.OnCloseButtonClicked
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.verticalMargins
import com.calbelor.ui.utils.kotlin.singleTouches
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_bottom_sheet.*
import timber.log.Timber

class HotelGroupBottomSheetFragment :
    BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupBottomSheetFragment.Snapshot>(),
    HotelGroupContract.View {

    /**
     * Must be set through create or restoreStateFromSnapshot before createPresenter runs; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: HotelGroupComponent
    /**
     * Carries actions raised outside the layout's views, such as dialog confirmations; a
     * PublishRelay emits only to subscribers present at that moment.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    override val layoutId: Int
        get() = R.layout.hl_fragment_results_map_hotel_group_bottom_sheet

    /**
     * Looked up anew on each read, so it needs an attached activity whose layout contains the
     * persistent sheet frame; requireActivity throws otherwise.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(requireActivity().findViewById(R.id.persistent_bottom_sheet_frame))

    override fun bindTo(model: ViewModel) {
        groupView.bindTo(model)
        // Collapsing waits for afterMeasured to complete, so the sheet settles on the group view's
        // measured size; failures are only logged.
        keepUntilDestroy(
            groupView.afterMeasured()
                .subscribeBy(
                    onError = Timber::w,
                    onComplete = {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                )
        )
    }

    override fun observeViewActions(): Observable<ViewAction> {
        val groupViewViewActions = groupView
            .observeViewActions()
        val closeButtonViewActions = closeButton
            .singleTouches()
            .map { OnCloseButtonClicked }
        // Tapping outside the group list closes the sheet as well
        val rootContainerViewActions = rootContainer
            .singleTouches()
            .map { OnCloseButtonClicked }
        // The close button and the root container both map to the same OnCloseButtonClicked, so
        // the presenter cannot tell them apart.
        return Observable.merge(
            viewActions,
            groupViewViewActions,
            closeButtonViewActions,
            rootContainerViewActions
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.addMarginToOffsetStatusBar(view)
        // The close button and its extra peek height appear only when a snapshot is present.
        if (snapshot != null) {
            closeButton.visibility = View.VISIBLE
            keepUntilDestroy(
                closeButton.afterMeasured()
                    .subscribeBy(
                        onError = { Timber.w(it) },
                        onComplete = {
                            setAdditionalBottomSheetPeekHeight(closeButton.height + closeButton.verticalMargins)
                        }
                    )
            )
        }
    }

    override fun onDestroyView() {
        // Restores the base peek height so the close button's extra space does not outlive this
        // view.
        setAdditionalBottomSheetPeekHeight(0)
        super.onDestroyView()
    }

    private fun setAdditionalBottomSheetPeekHeight(height: Int) {
        val bottomSheetBehavior = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.persistent_bottom_sheet_frame))
        // Peek height is the base dimension plus the extra; with a 64 px base, a 48 px button and
        // 16 px of vertical margins, it becomes 128 px.
        bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) + height
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        // If the fragment is detached, no dialog appears; a confirmed delete reaches the presenter
        // through viewActions.
        activity?.let { activity ->
            Dialogs.showDeleteFromFavoritesDialog(activity, model.hotel.hotel.name) {
                viewActions.accept(OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    override fun createPresenter(): HotelGroupPresenter = component.presenter()

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: HotelGroupComponent)

    companion object {
        fun create(component: HotelGroupComponent) =
            HotelGroupBottomSheetFragment()
                .apply {
                    this.component = component
                }
    }
}
