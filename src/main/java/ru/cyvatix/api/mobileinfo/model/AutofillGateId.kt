package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * A gate (partner site) whose booking form the app can fill in. Equal by id.
 */
data class AutofillGateId(
    @SerializedName("id") val id: String
)
