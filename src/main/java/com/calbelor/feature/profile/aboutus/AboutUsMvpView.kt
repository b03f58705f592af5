/*
 * About-us view contract: the view streams one action, a tap on the licenses entry.
 */
package com.calbelor.feature.profile.aboutus

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface AboutUsMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        object LicenseClicked : ViewAction()
    }
}
