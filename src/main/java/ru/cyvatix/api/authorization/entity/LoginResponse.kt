/*
 * Answer of the sign-in: the JWT string, and a profile that may be absent (null).
 */
package ru.cyvatix.api.authorization.entity

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.profile.entity.Profile

data class LoginResponse(
    @SerializedName("jwt") val jwt: String,
    @SerializedName("profile") val profile: Profile?
)
