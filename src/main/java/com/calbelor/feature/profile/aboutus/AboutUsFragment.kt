/*
 * Shows an about screen whose only interaction is a license entry. A tap on it becomes a
 * LicenseClicked action in a relay, and the presenter reads that relay through observeViewActions.
 * The fragment holds a dependency component, supplied by create or by restoring a snapshot, which
 * must be set before createPresenter asks it for the presenter. The snapshot carries that same
 * component across recreation.
 */
package com.calbelor.feature.profile.aboutus

import android.os.Bundle
import android.view.View
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.TintedTextView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

class AboutUsFragment :
    BaseMvpFragment<AboutUsMvpView, AboutUsPresenter, AboutUsFragment.Snapshot>(), AboutUsMvpView {

    /**
     * Stays unset until create or restoreStateFromSnapshot runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: AboutUsComponent

    /**
     * A PublishRelay delivers only to current subscribers, so a click made before the presenter
     * subscribes is lost.
     */
    private val viewActionsStream = PublishRelay.create<ViewAction>()

    data class Snapshot(val component: AboutUsComponent)

    override val layoutId = R.layout.hl_fragment_about_us

    override fun createPresenter(): AboutUsPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TintedTextView>(R.id.licenseView)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActionsStream.accept(ViewAction.LicenseClicked)
                }
            })
    }

    override fun observeViewActions(): Observable<ViewAction> {
        return viewActionsStream
    }

    companion object {

        fun create(component: AboutUsComponent): AboutUsFragment {
            val fragment = AboutUsFragment()
            fragment.component = component
            return fragment
        }
    }
}
