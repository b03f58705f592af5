/*
 * Drives the signed-in account screen. It builds a list of view models from the stored GDPR report
 * state, sends view actions to the account API, and handles logout and the delete-account email.
 * The stored GDPR state preference is the shared hub: polling, requesting and restarting a report
 * all write into it, and its observable rebuilds the list. All subscriptions are made through
 * subscribeUntilDetach, so they end when the view detaches.
 */
package com.calbelor.feature.profile.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.calbelor.api.AccountApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

import timber.log.Timber

class AccountInfoPresenter @Inject constructor(
    private val accountApi: AccountApi,
    private val authProcessor: AuthProcessor,
    private val application: Application,
    private val appRouter: AppRouter,
    private val externalNavigator: ProfileFeatureExternalNavigator,
    private val emailComposer: FeedbackEmailComposer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : BasePresenter<AccountInfoMvpView>() {

    // This screen is only reachable for a signed-in user
    private val authState = profilePreferences.authState.get() as AuthState.Authorized

    /**
     * Starts three subscriptions on every attach: one that re-renders on state changes, one for
     * view actions, and a poll that writes each fetched report state back into the preference.
     */
    override fun attachView(view: AccountInfoMvpView) {
        super.attachView(view)

        // Each emitted state rebuilds the whole list, so the handlers below never bind the view
        // directly; writing the preference is enough to update the screen.
        profilePreferences.accountGdprState
            .asObservable()
            .map(this::createViewModels)
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.observeViewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)

        // Poll the report state until a result has been stored
        accountApi.getGdprReportState()
            .delay(5, TimeUnit.SECONDS)
            .repeatUntil { profilePreferences.accountGdprState.get() is GdprState.Result }
            .toObservable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, Timber::w)
    }

    /**
     * The when is exhaustive over the view actions, so adding a new action requires a branch here.
     */
    private fun handleViewAction(viewAction: AccountInfoMvpView.ViewAction) {
        when (viewAction) {
            AccountInfoMvpView.ViewAction.RequestGdprReportClicked -> handleRequestGdprReportClicked()
            AccountInfoMvpView.ViewAction.RestartGdprReportClicked -> handleRestartGdprReportClicked()
            is AccountInfoMvpView.ViewAction.DownloadGdprReportClicked -> handleDownloadGdprReportClicked(viewAction.fileId)
            AccountInfoMvpView.ViewAction.LogoutClicked -> handleLogoutClicked()
            AccountInfoMvpView.ViewAction.DeleteAccountClicked -> handleDeleteAccountClicked()
        }
    }

    /**
     * The order fixes the screen layout: avatar, section title, GDPR block, delete, logout. The
     * avatar comes from the authState read at construction, so account changes made while the
     * screen is open do not appear.
     */
    private fun createViewModels(gdprState: GdprState): List<AccountInfoMvpView.ViewModel> =
        listOf(
            prepareAvatarModel(authState),
            AccountInfoMvpView.ViewModel.SectionTitleModel(stringProvider.getString(R.string.hl_profile_account_management)),
            prepareGdprModel(gdprState),
            AccountInfoMvpView.ViewModel.DeleteAccountModel,
            AccountInfoMvpView.ViewModel.LogoutModel
        )

    /**
     * The returned state is stored in the preference, which re-renders the GDPR block through the
     * attachView subscription. Failures show the GDPR error instead.
     */
    private fun handleRequestGdprReportClicked() {
        accountApi.createGdprReport()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, this::showError)
    }

    /**
     * Follows the same path as a new request: the result goes into the preference, and errors go
     * to showError.
     */
    private fun handleRestartGdprReportClicked() {
        accountApi.restartGdprReport()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, this::showError)
    }

    /**
     * Fetching and writing the file both run on the io scheduler, and the share intent is started
     * on the ui scheduler. If the view has already detached, view is null and nothing is launched.
     */
    private fun handleDownloadGdprReportClicked(fileId: String) {
        accountApi.downloadGdprReport(fileId)
            .flatMap { it.saveToFile(application) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view?.startIntent(it) }, this::showError)
    }

    /**
     * Errors from the external logout are swallowed so that the local processLogout still runs.
     * Only after it completes does the router go back; a local failure is just logged.
     */
    private fun handleLogoutClicked() {
        externalNavigator.requestLogout(authState.socialNetworkCode)
            .onErrorComplete()
            .andThen(authProcessor.processLogout(authState.socialNetworkCode))
            .subscribeUntilDetach({ appRouter.back() }, Timber::w)
    }

    /**
     * Shared by all GDPR actions, so every failure shows the same GDPR error.
     */
    private fun showError(throwable: Throwable) {
        view?.showGdprError()
        Timber.w(throwable)
    }

    /**
     * Deleting the account makes no API call; it only opens a prefilled email flagged for profile
     * deletion.
     */
    private fun handleDeleteAccountClicked() {
        view?.startIntent(
            emailComposer.prepareEmailIntent(
                body = stringProvider.getString(R.string.hl_account_delete_email_body),
                subject = stringProvider.getString(R.string.hl_account_delete_email_subject),
                forDeleteProfile = true
            )
        )
    }

    private fun prepareAvatarModel(authState: AuthState.Authorized) =
        AccountInfoMvpView.ViewModel.AvatarModel(
            ProfileAvatarViewModel(
                name = authState.accountInfo.name ?: stringProvider.getString(R.string.hl_profile_account_default_name),
                photoUrl = authState.accountInfo.photo,
                socialNetworkStyle = SocialNetworkStyle.Factory.fromCode(authState.socialNetworkCode)
            )
        )

    /**
     * HOURS.between counts whole hours and truncates, so 1h59m gives 1 and no retry. Retry becomes
     * available once at least two full hours have passed since the stored timestamp.
     */
    private fun prepareGdprModel(gdprState: GdprState): AccountInfoMvpView.ViewModel.GdprModel =
        when (gdprState) {
            is GdprState.Initial -> AccountInfoMvpView.ViewModel.GdprModel.Initial
            is GdprState.Progress -> AccountInfoMvpView.ViewModel.GdprModel.Progress(
                retryAvailable = ChronoUnit.HOURS.between(gdprState.timestamp, LocalDateTime.now()) > 1
            )
            is GdprState.Result -> AccountInfoMvpView.ViewModel.GdprModel.Result(fileId = gdprState.fileId)
        }

    /**
     * The write runs inside fromCallable, so it is deferred to the io scheduler. FileOutputStream
     * truncates the file, so each download overwrites the previous report.
     */
    private fun ByteArray.saveToFile(context: Context) =
        Single.fromCallable {
            val cacheFile = File(context.cacheDir.toString() + File.separator + REPORT_FILE)
            cacheFile.createNewFile()
            FileOutputStream(cacheFile).use { it.write(this) }
            Intent(Intent.ACTION_SEND).apply {
                type = "text/*"
                // The URI is not a file path: it joins the content authority with the report file
                // name.
                val uri = Uri.parse("content://com.calbelor.provider" + File.separator + REPORT_FILE)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.hl_profile_gdpr_file))
            }
        }

    private companion object {
        /**
         * Shared by the file write and the content URI, so the two must stay in step.
         */
        const val REPORT_FILE = "bookings and history report.csv"
    }
}
