/*
 * Shows a dialog that asks whether to open the link in an external browser. It passes confirm,
 * cancel and dismissal to its presenter as ViewAction values on a relay. The presenter comes from
 * an ExternalBrowserComponent, which create sets or a snapshot restores, and the component must be
 * in place before createPresenter runs.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpDialogFragment
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserView.ViewAction
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class ExternalBrowserDialog : BaseMvpDialogFragment<ExternalBrowserView, ExternalBrowserPresenter, ExternalBrowserDialog.Snapshot>(),
    ExternalBrowserView {

    /**
     * A PublishRelay hands each action only to subscribers that are present when the action is
     * accepted.
     */
    override val viewActions: PublishRelay<ViewAction> = PublishRelay.create()

    override fun getLayoutId(): Int = R.layout.hl_external_browser_dialog

    /**
     * Left unset by the default constructor, so createPresenter throws unless create or
     * restoreStateFromSnapshot assigned it first.
     */
    private lateinit var component: ExternalBrowserComponent

    override fun createPresenter(): ExternalBrowserPresenter = component.presenter()

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnConfirmClicked)
            }
        })
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnCancelClicked)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Emitted before the base dismissal runs, whatever caused the dismissal.
        viewActions.accept(ViewAction.OnDismissed)
        super.onDismiss(dialog)
    }

    data class Snapshot(val component: ExternalBrowserComponent)

    /**
     * The snapshot holds only the component, and restoreStateFromSnapshot writes it back into the
     * lateinit field.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        val (component) = snapshot
        this.component = component
    }

    companion object {

        val TAG: String = ExternalBrowserDialog::class.java.simpleName

        fun create(component: ExternalBrowserComponent): ExternalBrowserDialog {
            return ExternalBrowserDialog().apply { this.component = component }
        }
    }

}
