/*
 * Request body of the sign-in; each property is written under the JSON name in its SerializedName.
 */
package ru.cyvatix.api.authorization.entity

import com.google.gson.annotations.SerializedName

data class LoginParams(
    @SerializedName("network") val network: String,
    @SerializedName("token") val token: String,
    @SerializedName("secret") val secret: String,
    @SerializedName("device_token") val deviceToken: String
)
