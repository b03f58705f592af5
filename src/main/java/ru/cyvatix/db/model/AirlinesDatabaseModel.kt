package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.sql.SQLException

import ru.cyvatix.db.exception.DatabaseException

/**
 * Table access for AirlineDbModel keyed by Int ids; construction can throw DatabaseException, so
 * callers must handle it before first use.
 */
class AirlinesDatabaseModel @Throws(DatabaseException::class) constructor(dbHelper: OrmLiteSqliteOpenHelper) : CommonDatabaseModel<AirlineDbModel, Int>(dbHelper, AirlineDbModel::class.java) {

    /**
     * Restores AirlineDbModel object with given iata field.
     * @param iata - iata airline field
     * @return AirlineDbModel instance from db database or null if non-existent
     */
    @Throws(SQLException::class)
    fun get(iata: String): AirlineDbModel? {
        // Matches on the literal "iata" column name; queryForFirst returns null when no row
        // matches, and SQLException is not wrapped here.
        return dao
            .queryBuilder()
            .where()
            .eq("iata", iata)
            .queryForFirst()
    }
}
