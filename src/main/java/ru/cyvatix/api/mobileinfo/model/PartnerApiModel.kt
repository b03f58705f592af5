package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * A partner (gate) and how to reach its support: phones, e-mails, help page and working hours.
 */
data class PartnerApiModel(
    @SerializedName("id") val id: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("phone_numbers") val phoneNumbers: List<String>?,
    @SerializedName("emails") val emails: List<String>?,
    @SerializedName("helplink") val helplink: String?,
    @SerializedName("working_hours") val workingHours: String?
) {

    /**
     * A partner without an id can't be matched to a gate.
     */
    fun isValid(): Boolean = !id.isNullOrEmpty()
}
