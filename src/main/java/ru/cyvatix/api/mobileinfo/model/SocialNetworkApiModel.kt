/*
 * Gson-mapped social network entry holding the name, code and URL read from JSON.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

data class SocialNetworkApiModel(
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
    @SerializedName("url") val url: String
)
