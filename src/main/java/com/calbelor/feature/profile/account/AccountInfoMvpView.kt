/*
 * View contract of the account screen: the view streams taps as ViewAction values and draws
 * whatever ordered ViewModel list it is given, one row per model. The GDPR models are the report's
 * three stages.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * The signed-in account: its avatar, the GDPR report, the delete-account e-mail and sign-out.
 */
interface AccountInfoMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(models: List<ViewModel>)

    fun startIntent(intent: Intent)

    fun showGdprError()

    /**
     * Taps that carry no data are objects; only the download needs the report's file.
     */
    sealed class ViewAction {
        object RequestGdprReportClicked : ViewAction()
        object RestartGdprReportClicked : ViewAction()
        // fileId comes from the bound Result model, so a download names the report that row
        // showed.
        data class DownloadGdprReportClicked(val fileId: String) : ViewAction()
        object LogoutClicked : ViewAction()
        object DeleteAccountClicked : ViewAction()
    }

    sealed class ViewModel {
        data class AvatarModel(val avatarViewModel: ProfileAvatarViewModel) : ViewModel()
        data class SectionTitleModel(val text: String) : ViewModel()

        sealed class GdprModel : ViewModel() {
            object Initial : GdprModel()
            data class Progress(val retryAvailable: Boolean) : GdprModel()
            data class Result(val fileId: String) : GdprModel()
        }

        object DeleteAccountModel : ViewModel()
        object LogoutModel : ViewModel()
    }
}
