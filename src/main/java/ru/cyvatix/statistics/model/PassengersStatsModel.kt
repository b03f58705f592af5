package ru.cyvatix.statistics.model

import ru.cyvatix.db.objects.PersonalInfo

/**
 * What a passengers event reports: the action, whether the passenger came from a photo (null for
 * a removal) and the document's type, sex and birthday.
 */
class PassengersStatsModel(
    val action: String,
    val photo: Boolean?,
    val documentType: PersonalInfo.DocumentType?,
    val sex: PersonalInfo.Sex?,
    val birthday: String?
)
