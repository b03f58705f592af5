/*
 * View contract of the profile screen: the view draws the full row list it is given, streams taps
 * as ViewAction values and launches the intents the presenter builds.
 */
package com.calbelor.feature.profile.main

import android.content.Intent
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * The hotel profile: the sign-in state, the currency, the actions and the app version.
 */
interface ProfileMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(items: List<ProfileItemModel>)

    fun startIntent(intent: Intent)

    sealed class ViewAction {
        object OnLoginClicked : ViewAction()
        object OnProfileSettingsClicked : ViewAction()
        object OnCurrencyClicked : ViewAction()
        data class OnActionButtonItemClicked(val model: ProfileItemModel.ActionButtonItemModel) : ViewAction()
    }
}
