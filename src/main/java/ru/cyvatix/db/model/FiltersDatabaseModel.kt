/*
 * Stores one filter snapshot per direction key in the filters table, using the DAO inherited from
 * CommonDatabaseModel. saveFilters calls getSavedFilters first and then either re-serializes into
 * the found row and updates it, or creates a new row, so callers get insert-or-update behaviour.
 * Every SQLException is wrapped in DatabaseException.
 */
package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.sql.SQLException

import javax.inject.Inject

import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.FiltersDatabaseObject
import ru.cyvatix.db.qualifier.CyvatixDbHelper

class FiltersDatabaseModel @Inject @Throws(DatabaseException::class) constructor(
        @CyvatixDbHelper dbHelper: OrmLiteSqliteOpenHelper
) : CommonDatabaseModel<FiltersDatabaseObject, Int>(
        dbHelper,
        FiltersDatabaseObject::class.java
) {

    @Throws(DatabaseException::class)
    fun getSavedFilters(key: String): FiltersDatabaseObject? {
        try {
            // query returns every matching row; getOrNull(0) takes the first one, or null when the
            // list is empty.
            return dao.queryBuilder().where().eq(FiltersDatabaseObject.COLUMN_DIRECTION_ID, key).query().getOrNull(0)
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun deleteFilters(key: String) {
        try {
            val deleteBuilder = dao.deleteBuilder()
            // The delete removes all rows with this key; if none match, nothing changes.
            deleteBuilder.where().eq(FiltersDatabaseObject.COLUMN_DIRECTION_ID, key)
            deleteBuilder.delete()
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun saveFilters(directionHash: String, snapshot: Map<String, Any>) {
        try {
            val filtersDatabaseObject = getSavedFilters(directionHash)
            if (filtersDatabaseObject != null) {
                // Reusing the loaded object keeps its generated id, so update writes to the same
                // row.
                filtersDatabaseObject.setDataAndSerialize(snapshot)
                dao.update(filtersDatabaseObject)
            } else {
                dao.create(FiltersDatabaseObject(directionHash, snapshot))
            }
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }
}
