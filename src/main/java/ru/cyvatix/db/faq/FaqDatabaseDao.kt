/*
 * Reads and writes FAQ rows through a CommonDao that wraps the ORMLite DAO for FaqDbModel.
 * getCategories turns rows into distinct category items, and getQuestionsForCategory filters rows
 * by category id. Both log any SQLException and rethrow it as DatabaseException, so callers handle
 * one exception type.
 */
package ru.cyvatix.db.faq

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.sql.SQLException

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.utils.Log

private const val COL_CATEGORY_NAME = "categoryName"
private const val COL_CATEGORY = "category"

class FaqDatabaseDao(val dbHelper: OrmLiteSqliteOpenHelper) {
    private val commonDao: CommonDao<FaqDbModel, Int> = CommonDao(dbHelper, FaqDbModel::class.java)

    @Throws(DatabaseException::class)
    fun getCategories(): List<FaqCategoryItem> {
        try {
            // Only the two category columns are loaded, so the other lateinit fields of these
            // models stay unset. Each row maps category to id and categoryName to name, and
            // distinct() uses data-class equality: three questions in one category give one item.
            return (commonDao.dao.queryBuilder()
                    .selectColumns(COL_CATEGORY_NAME, COL_CATEGORY)
                    .query() as List<FaqDbModel>)
                    .map { FaqCategoryItem(it.category, it.categoryName) }
                    .distinct()
        } catch (e: SQLException) {
            Log.e("common_dao", e.toString())
            throw DatabaseException(e)
        }

    }

    @Throws(DatabaseException::class)
    fun getQuestionsForCategory(category: String): List<FaqDbModel> {
        try {
            // This is an exact match on the category column, so an unknown category gives an empty
            // list.
            return commonDao.dao.queryBuilder()
                    .where().eq(COL_CATEGORY, category)
                    .query() as List<FaqDbModel>
        } catch (e: SQLException) {
            Log.e("common_dao", e.toString())
            throw DatabaseException(e)
        }

    }

    fun flush() {
        commonDao.flush()
    }

    fun addAll(objects: List<FaqDbModel>) {
        commonDao.addAll(objects)
    }

    val all: List<FaqDbModel>
        get() = commonDao.all
}
