package ru.cyvatix.api.profile.entity

/**
 * The signed-in user's profile as the flight API gives it; every field may be missing.
 */
data class Profile(
    val name: String? = null,
    val photo: String? = null,
    val email: String? = null
)
