/*
 * Stores a partner's contact details as an ORMLite row with a generated id, and every other column
 * may be null. Phone numbers and emails are each kept in one string column. The companion
 * constants give the delimiter placed between entries in those two strings.
 */
package ru.cyvatix.db.objects

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class PartnerDbModel(
        @DatabaseField(generatedId = true) val dbId: Int? = null,
        @DatabaseField(canBeNull = true) val gateId: String? = null,
        @DatabaseField(canBeNull = true) val label: String? = null,
        @DatabaseField(canBeNull = true) val phoneNumbers: String? = null,
        @DatabaseField(canBeNull = true) val emails: String? = null,
        @DatabaseField(canBeNull = true) val helpLink: String? = null,
        @DatabaseField(canBeNull = true) val workingHours: String? = null
) {
    companion object {
        const val PHONE_SEPARATOR = ";"
        const val EMAIL_SEPARATOR = ";"
    }
}
