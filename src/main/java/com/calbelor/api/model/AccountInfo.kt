package com.calbelor.api.model

/**
 * The signed-in user's account: its id, and the name and photo that the profile shows.
 */
data class AccountInfo(
    val id: String,
    val name: String?,
    val photo: String?
)
