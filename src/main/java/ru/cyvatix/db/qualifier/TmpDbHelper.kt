package ru.cyvatix.db.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifies the open helper of the temporary database (TmpDatabaseHelper) among the
 * OrmLiteSqliteOpenHelper bindings.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TmpDbHelper
