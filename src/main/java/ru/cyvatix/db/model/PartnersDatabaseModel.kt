/*
 * Reads partner rows through the inherited DAO, either the full list or one row looked up by its
 * gateId column.
 */
package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.sql.SQLException

import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.PartnerDbModel

class PartnersDatabaseModel @Throws(DatabaseException::class) constructor(dbHelper: OrmLiteSqliteOpenHelper) : CommonDatabaseModel<PartnerDbModel, Int>(dbHelper, PartnerDbModel::class.java) {
    @Throws(DatabaseException::class)
    override fun getAll(): List<PartnerDbModel> {
        return super.getAll() as List<PartnerDbModel>
    }

    @Throws(DatabaseException::class, SQLException::class)
    operator fun get(gateId: String): PartnerDbModel? {
        // queryForFirst gives null when no row has this gateId and the first row when several do.
        // SQLException is not wrapped here.
        return dao
                .queryBuilder()
                .where()
                .eq("gateId", gateId)
                .queryForFirst()
    }
}
