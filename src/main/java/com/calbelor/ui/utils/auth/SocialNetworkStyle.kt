/*
 * Maps lowercase social network codes to the colours and icon used to style each network. Callers
 * turn a code string into a constant through fromCode, then read its three resource IDs.
 */
package com.calbelor.ui.utils.auth

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calbelor.ui.R

/**
 * Each property holds an Android resource ID, not a resolved colour or drawable, so callers must
 * resolve it through resources or a context before drawing.
 */
enum class SocialNetworkStyle(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val icon: Int
) {

    FACEBOOK(
        backgroundColor = R.color.hl_social_network_facebook,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_facebook
    ),
    GOOGLE(
        backgroundColor = R.color.hl_social_network_google,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_google
    ),
    LINE(
        backgroundColor = R.color.hl_social_network_line,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_line
    ),
    MAIL_RU(
        backgroundColor = R.color.hl_social_network_mail_ru,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_mail_ru
    ),
    OK(
        backgroundColor = R.color.hl_social_network_ok,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_ok
    ),
    TWITTER(
        backgroundColor = R.color.hl_social_network_twitter,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_twitter
    ),
    VK(
        backgroundColor = R.color.hl_social_network_vk,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_vk
    ),
    WECHAT(
        backgroundColor = R.color.hl_social_network_wechat,
        textColor = android.R.color.white,
        icon = R.drawable.hl_ic_social_network_wechat
    ),
    /**
     * OTHER reverses the branded scheme: a white background with gray text, where every named
     * network pairs a brand colour with white text.
     */
    OTHER(
        backgroundColor = android.R.color.white,
        textColor = R.color.gray_797A7C,
        icon = R.drawable.hl_ic_social_network_other
    );

    /**
     * Each code is matched by exact string equality, so these constants are the only accepted
     * inputs to fromCode.
     */
    companion object Factory {
        const val CODE_FACEBOOK = "facebook"
        const val CODE_GOOGLE = "google"
        const val CODE_LINE = "line"
        const val CODE_MAIL_RU = "mail_ru"
        const val CODE_OK = "ok"
        const val CODE_TWITTER = "twitter"
        const val CODE_VK = "vk"
        const val CODE_WECHAT = "wechat"
        const val CODE_OTHER = "other"

        /**
         * A code that is unknown, empty or differently cased throws IllegalArgumentException and
         * does not fall back to OTHER. For example, "vk" returns VK, "VK" throws, and only "other"
         * yields OTHER.
         */
        fun fromCode(code: String): SocialNetworkStyle {
            return when (code) {
                CODE_FACEBOOK -> FACEBOOK
                CODE_GOOGLE -> GOOGLE
                CODE_LINE -> LINE
                CODE_MAIL_RU -> MAIL_RU
                CODE_OK -> OK
                CODE_TWITTER -> TWITTER
                CODE_VK -> VK
                CODE_WECHAT -> WECHAT
                CODE_OTHER -> OTHER
                else -> throw IllegalArgumentException("Unknown social network: $code")
            }
        }
    }

}
