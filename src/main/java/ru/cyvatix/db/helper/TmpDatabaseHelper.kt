/*
 * Opens a scratch SQLite database through ORMLite and makes sure each class in tables has a table.
 * onCreate and onUpgrade both create missing tables. Each SQLException is logged and skipped, so
 * one failed table does not stop the others. onUpgrade then calls onCreate, which runs the same
 * pass again without dropping existing data.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException
import java.util.ArrayList

import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.utils.Log

import timber.log.Timber

class TmpDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * These are the entity classes to create, and adding a class here gives it a table on create
     * or upgrade.
     */
    private val tables = ArrayList<Class<*>>()

    init {
        tables.add(DatabasePlaceData::class.java)
    }

    override fun onCreate(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onCreate")

        for (c in tables) {
            try {
                // IfNotExists leaves existing tables and their rows untouched when this runs
                // again.
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.message)
            }

        }
    }

    override fun onUpgrade(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource, oldVer: Int, newVer: Int) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onUpgrade")

        for (c in tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.message)
                Timber.e(e)
            }

        }

        onCreate(sqliteDatabase, connectionSource)
    }

    companion object {
        private var CYVATIX_DB_HELPER_TAG = "cyvatix tmp helper"

        var DATABASE_NAME = "cyvatix_tmp.sqlite"
        /**
         * Raising this value makes existing installs run onUpgrade, and onUpgrade only adds tables
         * that are missing.
         */
        var DATABASE_VERSION = 20180406
    }
}
