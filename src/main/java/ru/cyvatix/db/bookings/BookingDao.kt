/*
 * Provides ORMLite data access for stored bookings. Id-based and bulk operations go through a
 * CommonDao built for BookingDbModel, while lookups and deletes by the server_id column use the
 * raw Dao taken from it with query and delete builders.
 */
package ru.cyvatix.db.bookings

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.cyvatix.db.common.CommonDao

class BookingDao(helper: OrmLiteSqliteOpenHelper) {
    
    private var commonDao: CommonDao<BookingDbModel, Int>
    private var dao: Dao<BookingDbModel, Int>
    
    init {
        commonDao = CommonDao(helper, BookingDbModel::class.java)
        dao = commonDao.getDao()
    }
    
    fun getAll(): List<BookingDbModel> {
        return commonDao.all
    }
    
    fun getById(dbId: Int): BookingDbModel {
        return commonDao.getById(dbId)
    }
    
    @Throws(SQLException::class)
    fun getByServerId(serverId: String): BookingDbModel {
        // Matches on the server_id column and returns only the first row found.
        return dao.queryBuilder().where()
                .eq(BookingDbModel.COLUMN_SERVER_ID, serverId)
                .queryForFirst()
    }
    
    fun add(booking: BookingDbModel) {
        commonDao.add(booking)
    }
    
    fun addAll(bookings: List<BookingDbModel>) {
        commonDao.addAll(bookings)
    }
    
    fun clear() {
        commonDao.flush()
    }
    
    fun removeById(dbId: Int) {
        commonDao.deleteById(dbId)
    }
    
    @Throws(SQLException::class)
    fun removeByServerId(serverId: String) {
        val deleteBuilder = dao.deleteBuilder()
        // Every row with this server id is deleted, not just the first.
        deleteBuilder.where().eq(BookingDbModel.COLUMN_SERVER_ID, serverId)
        deleteBuilder.delete()
    }
}
