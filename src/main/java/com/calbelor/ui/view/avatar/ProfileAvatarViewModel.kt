/*
 * Immutable data that ProfileAvatarView.bindTo reads to fill the avatar.
 */
package com.calbelor.ui.view.avatar

import com.calbelor.ui.utils.auth.SocialNetworkStyle

data class ProfileAvatarViewModel(
    val name: String,
    val photoUrl: String? = null,
    val socialNetworkStyle: SocialNetworkStyle
)
