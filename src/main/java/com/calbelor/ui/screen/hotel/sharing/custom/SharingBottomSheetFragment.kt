/*
 * Bottom sheet fragment in an MVP setup that lists apps to share a hotel link to, along with
 * copy-link and more-apps actions. Each user tap becomes a ViewAction pushed into viewActions. The
 * presenter answers through bindTo and the toast method. The lateinit component must be set,
 * either by create or by restoreStateFromSnapshot, before createPresenter reads it.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.ViewAction
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class SharingBottomSheetFragment :
    BaseMvpFragment<SharingBottomSheetMvpView, SharingBottomSheetPresenter, SharingBottomSheetFragment.Snapshot>(),
    SharingBottomSheetMvpView
{

    // A PublishRelay never terminates, and it drops any event sent while nothing is subscribed.
    override val viewActions: PublishRelay<ViewAction> = PublishRelay.create()

    private lateinit var component: SharingBottomSheetComponent

    override val layoutId: Int
        get() = R.layout.hl_bottom_sheet_sharing_hotel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.copyShareUrl).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.CopyToClipboardClicked)
            }
        })
        view.findViewById<TextView>(R.id.moreApps).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.MoreClicked)
            }
        })
    }

    override fun bindTo(apps: List<AppInfo>) {
        // The fragment's view must exist when this is called, or the !! throws.
        val appsContainer = view!!.findViewById<LinearLayout>(R.id.appsContainer)
        // Clearing the container first means a second bind replaces the rows instead of adding
        // duplicates.
        appsContainer.removeAllViews()
        apps.forEach { app ->
            appsContainer.addView(SharingAppItemView.create(appsContainer).apply {
                bindTo(app)
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // Each row captures its own app, so a tap reports that app's package name.
                        viewActions.accept(ViewAction.AppClicked(app.packageName))
                    }
                })
            })
        }
    }

    override fun showHotelLinkCopiedToClipboardToast() {
        Toasts.showHotelLinkCopiedToClipboardToast(requireContext())
    }

    override fun createPresenter() = component.presenter()

    // The snapshot carries the component across recreation so the lateinit field can be set again.
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: SharingBottomSheetComponent)

    companion object {
        /**
         * A fragment built with the plain constructor has no component until a snapshot is
         * restored.
         */
        fun create(component: SharingBottomSheetComponent) =
            SharingBottomSheetFragment().apply {
                this.component = component
            }
    }
}
