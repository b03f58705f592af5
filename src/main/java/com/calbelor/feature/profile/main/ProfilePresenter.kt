/*
 * Presenter of the profile screen. On attach it merges the sign-in state and currency preferences
 * into a full row list for the view. It routes each tap to one of three places: a child screen
 * opened through the router with a subcomponent of the feature component, the external navigator,
 * or an intent the view starts. The row list is rebuilt from scratch on each preference change, so
 * the view always gets a complete list.
 */
package com.calbelor.feature.profile.main

import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.AuthState
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.aboutus.AboutUsFragment
import com.calbelor.feature.profile.account.AccountInfoFragment
import com.calbelor.feature.profile.currency.CurrencyFragment
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

/**
 * Lists the sign-in state, the currency and the profile's actions; opens the screens they name.
 */
class ProfilePresenter @Inject constructor(
    @AppVersion private val appVersion: String,
    @AppVersion private val appVersionCode: Int,
    private val component: ProfileFeatureComponent,
    analyticsPreferences: AnalyticsPreferences,
    private val authAvailability: AuthFeatureAvailability,
    private val authProcessor: AuthProcessor,
    buildInfo: BuildInfo,
    private val developerFeatureAvailability: DeveloperFeatureAvailability,
    private val emailComposer: FeedbackEmailComposer,
    private val externalNavigator: ProfileFeatureExternalNavigator,
    private val profilePreferences: ProfilePreferences,
    rateUsConditionsTracker: RateUsConditionsTracker,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val appRouter: AppRouter,
    searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : BasePresenter<ProfileMvpView>() {

    override fun attachView(view: ProfileMvpView) {
        super.attachView(view)

        // Rebuilds every row whenever either preference emits; both must have emitted once before
        // anything is shown. Items are built on the emitting thread and handed to the view on the
        // UI scheduler.
        Observable.combineLatest(
            profilePreferences.authState.asObservable(),
            profilePreferences.currency.asObservable(),
            BiFunction<AuthState, String, List<ProfileItemModel>> { authState, currency -> createItems(authState, currency) }
        )
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Taps are handled on whatever thread the view's relay emits on; no scheduler is applied.
        view.observeViewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    /**
     * Builds the rows in a fixed order: optional auth row, currency, space, rate, feedback, about,
     * optional developer row, version. With auth available and developer settings off, that is
     * seven rows.
     */
    private fun createItems(authState: AuthState, currency: String): List<ProfileItemModel> {
        val items = mutableListOf<ProfileItemModel>()
        // When auth is unavailable no auth row is added, whatever the state.
        if (authAvailability.isAuthAvailable) {
            // Any state other than Authorized shows the sign-in row; a missing account name falls
            // back to a default string.
            items += when (authState) {
                is AuthState.Authorized -> ProfileItemModel.AuthStateItemModel.AuthorizedItemModel(
                    ProfileAvatarViewModel(
                        name = authState.accountInfo.name
                            ?: stringProvider.getString(R.string.hl_profile_account_default_name),
                        photoUrl = authState.accountInfo.photo,
                        socialNetworkStyle = SocialNetworkStyle.Factory.fromCode(authState.socialNetworkCode)
                    )
                )
                else -> ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
            }
        }
        // The preference may hold any case; "eur" is shown as "EUR".
        items += ProfileItemModel.CurrencyItemModel(currency.toUpperCase())
        items += ProfileItemModel.SpaceItemModel
        items += ActionButtonItemModel.OpenRateUsItemModel
        items += ActionButtonItemModel.OpenFeedbackItemModel
        items += ActionButtonItemModel.OpenAboutUsItemModel
        if (developerFeatureAvailability.isAvailable()) {
            items += ActionButtonItemModel.OpenDevSettingsItemModel
        }
        // Version name and code are joined, so "3.1" and 57 give "3.1 (57)".
        items += ProfileItemModel.AppVersionItemModel("$appVersion ($appVersionCode)")
        return items
    }

    /**
     * Each child screen gets a new subcomponent from the shared feature component, so its bindings
     * come from the same graph.
     */
    private fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            // Sign-in is left to the external navigator, which gets the auth processor to use.
            ViewAction.OnLoginClicked -> externalNavigator.openLoginScreen(authProcessor)
            ViewAction.OnProfileSettingsClicked ->
                appRouter.openScreen(AccountInfoFragment.create(component.accountInfoComponent()))
            ViewAction.OnCurrencyClicked ->
                appRouter.openScreen(CurrencyFragment.create(component.currencyComponent()))
            is ViewAction.OnActionButtonItemClicked -> handleActionButtonClicked(viewAction.model)
        }
    }

    /**
     * Handles the action buttons; the when must list every ActionButtonItemModel subclass.
     */
    private fun handleActionButtonClicked(model: ActionButtonItemModel) {
        when (model) {
            // Rate-us settings are read from remote config at the time of the tap, not at attach.
            ActionButtonItemModel.OpenRateUsItemModel -> externalNavigator.openRateUsDialog(
                RateUsConfig(
                    mode = remoteConfigRepository.rateMode(),
                    control = remoteConfigRepository.rateControl(),
                    emoji = remoteConfigRepository.rateEmoji(),
                    confirm = remoteConfigRepository.rateConfirm()
                )
            )
            // Safe call: if the view is already detached, no intent is built or started.
            ActionButtonItemModel.OpenFeedbackItemModel -> view?.startIntent(
                emailComposer.prepareEmailIntent(
                    subject = stringProvider.getString(R.string.hl_info_item_feedback),
                    attachDeviceInfo = true
                )
            )
            // About-us opens inside the app through the router, unlike rate-us and developer
            // settings.
            ActionButtonItemModel.OpenAboutUsItemModel ->
                appRouter.openScreen(AboutUsFragment.create(component.aboutUsComponent()))
            ActionButtonItemModel.OpenDevSettingsItemModel -> externalNavigator.openDeveloperScreen()
        }
    }
}
