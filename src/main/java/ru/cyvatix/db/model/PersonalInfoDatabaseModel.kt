package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.PersonalInfo

/**
 * Table access for the passengers' documents (PersonalInfo); construction can throw
 * DatabaseException.
 */
class PersonalInfoDatabaseModel @Throws(DatabaseException::class) constructor(dbHelper: OrmLiteSqliteOpenHelper) : CommonDatabaseModel<PersonalInfo, Int>(dbHelper, PersonalInfo::class.java)
