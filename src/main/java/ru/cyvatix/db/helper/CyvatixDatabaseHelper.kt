/*
 * Registers the app's ORMLite models with the main SQLite file. The tables list feeds both
 * onCreate and onUpgrade, so a model class must be listed there to be created or reset. Each table
 * is handled on its own: a failing create or drop is logged and the loop goes on, so one bad table
 * doesn't stop the rest.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.db.bookings.BookingDbModel
import ru.cyvatix.db.faq.FaqDbModel
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.db.objects.FiltersDatabaseObject
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.PartnerDbModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBModel

import timber.log.Timber

/**
 * The main database. An upgrade drops every table and creates it anew, so stored rows are lost.
 */
class CyvatixDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val tables = listOf<Class<*>>(
            PartnerDbModel::class.java,
            FiltersDatabaseObject::class.java,
            FaqDbModel::class.java,
            DatabasePlaceData::class.java,
            HistoryDbModel::class.java,
            PersonalInfo::class.java,
            BookingDbModel::class.java,
            DirectionSubscriptionDBModel::class.java,
            TicketSubscriptionDBModel::class.java
    )

    override fun onCreate(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        for (c in tables) {
            try {
                // createTableIfNotExists makes a repeat harmless, which matters in onUpgrade when
                // a drop failed and the table is still there.
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Timber.tag(CYVATIX_DB_HELPER_TAG).e(e)
            }
        }
    }

    override fun onUpgrade(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource, oldVer: Int, newVer: Int) {
        for (c in tables) {
            try {
                @Suppress("UNCHECKED_CAST")
                TableUtils.dropTable<Any, Any>(connectionSource, c as Class<Any>, true)
            } catch (e: SQLException) {
                Timber.tag(CYVATIX_DB_HELPER_TAG).e(e)
            }
        }
        onCreate(sqliteDatabase, connectionSource)
    }

    companion object {
        private const val CYVATIX_DB_HELPER_TAG = "cyvatix helper"

        const val DATABASE_NAME = "cyvatix.sqlite"
        /**
         * Raising this number runs onUpgrade on existing installs, which wipes every listed table.
         */
        const val DATABASE_VERSION = 2
    }
}
