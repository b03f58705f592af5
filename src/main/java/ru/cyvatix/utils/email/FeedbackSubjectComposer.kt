/*
 * The app type's enum name is lower-cased, then capitalised: a name ABC gives "Abc Android: "
 * before the topic.
 */
package ru.cyvatix.utils.email

import javax.inject.Inject
import ru.cyvatix.utils.AppBuildInfo

/**
 * The subject of a feedback e-mail: the topic after the app it comes from.
 */
class FeedbackSubjectComposer @Inject constructor(private val appBuildInfo: AppBuildInfo) {

    fun composeSubject(topic: String): String = "${appBuildInfo.appType.name.lowercase().replaceFirstChar { it.uppercase() }} Android: $topic"
}
