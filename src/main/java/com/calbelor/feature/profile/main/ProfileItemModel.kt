/*
 * Sealed row models for the profile list. ProfileAdapter picks a view type for each subclass, and
 * the ActionButtonItemModel objects also travel back inside OnActionButtonItemClicked to say which
 * button was tapped.
 */
package com.calbelor.feature.profile.main

import com.calbelor.ui.view.avatar.ProfileAvatarViewModel

/**
 * The rows of the profile list.
 */
sealed class ProfileItemModel {

    sealed class AuthStateItemModel : ProfileItemModel() {
        data class AuthorizedItemModel(val avatarViewModel: ProfileAvatarViewModel) : AuthStateItemModel()
        object UnauthorizedItemModel : AuthStateItemModel()
    }

    data class CurrencyItemModel(val code: String) : ProfileItemModel()

    sealed class ActionButtonItemModel : ProfileItemModel() {
        object OpenRateUsItemModel : ActionButtonItemModel()
        object OpenFeedbackItemModel : ActionButtonItemModel()
        object OpenAboutUsItemModel : ActionButtonItemModel()
        object OpenDevSettingsItemModel : ActionButtonItemModel()
    }

    /**
     * value is the text shown, for example "1.2.0 (42)".
     */
    data class AppVersionItemModel(val value: String) : ProfileItemModel()

    object SpaceItemModel : ProfileItemModel()
}
