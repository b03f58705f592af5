package ru.cyvatix.api.mobiletracking.params

import com.google.gson.annotations.SerializedName

/**
 * Ties the user's current token to the one generated for this install.
 */
class TokenRelationParams(
    @SerializedName("token") val token: String,
    @SerializedName("init_token") val initToken: String
)
