package ru.cyvatix.screen.profile.view.header

import android.content.res.Resources
import ru.cyvatix.base.R

/**
 * What the header shows for a user who is not signed in, or has no photo.
 */
object FakeProfileData {

    val avatarId: Int = R.drawable.ic_profile_avatar_placeholder

    fun getUserName(resources: Resources): String = resources.getString(R.string.profile_fake_user_name)
}
