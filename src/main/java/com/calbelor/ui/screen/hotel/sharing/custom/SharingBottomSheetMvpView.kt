/*
 * Defines how the sharing bottom sheet view and its presenter talk to each other. The view sends
 * user taps as a stream of ViewAction values. It receives the list of apps to show and a request
 * to show a copied-link toast.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.graphics.drawable.Drawable

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface SharingBottomSheetMvpView : MvpView {

    data class AppInfo(
        val packageName: String,
        val icon: Drawable,
        val name: CharSequence
    )

    sealed class ViewAction {
        /**
         * The presenter treats app as a package name and passes it to Intent.setPackage.
         */
        data class AppClicked(val app: String) : ViewAction()
        object CopyToClipboardClicked : ViewAction()
        object MoreClicked : ViewAction()
    }

    val viewActions: Observable<ViewAction>

    fun bindTo(apps: List<AppInfo>)
    fun showHotelLinkCopiedToClipboardToast()
}
