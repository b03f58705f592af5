package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

/**
 * Built by CyvatixDbManager on the main database helper; its table comes with the area that uses
 * it.
 */
class PersonalInfoDatabaseModel(dbHelper: OrmLiteSqliteOpenHelper)
