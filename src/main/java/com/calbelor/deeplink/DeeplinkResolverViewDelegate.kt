/*
 * Implements the deeplink view on whichever FragmentActivity is attached and forwards incoming
 * URIs into a relay the presenter subscribes to. attachView sets the activity before attaching the
 * presenter, and detachView detaches the presenter before clearing it. With no activity attached,
 * the view callbacks do nothing. The loading dialog is found by its fragment tag.
 */
package com.calbelor.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.AlertDialogFragment
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkResolverViewDelegate @Inject constructor(
    private val deeplinkResolverPresenter: DeeplinkResolverPresenter
) : DeeplinkResolverView {

    private var activity: FragmentActivity? = null
    override val dataStream: PublishRelay<Uri> = PublishRelay.create()

    fun attachView(activity: FragmentActivity) {
        this.activity = activity
        deeplinkResolverPresenter.attachView(this)
    }

    fun detachView() {
        deeplinkResolverPresenter.detachView()
        activity = null
    }

    /**
     * A PublishRelay emits only to current subscribers, so a URI passed in before attachView never
     * reaches the presenter.
     */
    fun onNewData(data: Uri) {
        dataStream.accept(data)
    }

    override fun showLocationDetermining(show: Boolean) {
        activity?.let<FragmentActivity, Unit> { activity ->
            if (show && findDestinationLoadingDialogInFragmentManager(activity) == null) {
                Dialogs.showDestinationLoadingDialog(activity, true)
                // Runs the add transaction now so that the tag lookup on the next call finds the
                // dialog and does not show a second copy.
                activity.supportFragmentManager.executePendingTransactions()
            } else if (!show) {
                dismissDestinationLoadingDialog(activity)
            }
        }
    }

    override fun showDeeplinkResolveError() {
        activity?.let(Toasts::showDeeplinkResolveError)
    }

    private companion object {
        fun dismissDestinationLoadingDialog(activity: FragmentActivity): Unit? {
            return findDestinationLoadingDialogInFragmentManager(activity)?.dismissSafely()
        }

        fun findDestinationLoadingDialogInFragmentManager(activity: FragmentActivity): AlertDialogFragment? {
            return activity.supportFragmentManager.findFragmentByTag("destination loading dialog") as AlertDialogFragment?
        }
    }
}
