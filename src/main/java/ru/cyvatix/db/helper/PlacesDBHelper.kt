/*
 * Manages a places database whose asset path depends on the language and is passed to
 * AssetsDatabaseHelper. installDBFromAssertsIfExpiredOrNotInstalled compares the stored version,
 * language and invalid flag in AppPreferences with the current values. If any of them differs, or
 * if the file is missing or cannot be opened, it deletes the installed database, opens it again
 * through writableDatabase and then records the new state in prefs.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.preferences.AppPreferences

import timber.log.Timber

/**
 * <L> is replaced by dbLanguage, which gives one asset path per language.
 */
private const val DB_PATH = "databases/cyvatix_<L>.places"

class PlacesDBHelper(private val context: Context, private val prefs: AppPreferences, private val dbLanguage: String = LocaleUtil.getDatabaseLanguage()) : AssetsDatabaseHelper(
        context,
        context,
        DB_NAME,
        DB_PATH.replace("<L>", dbLanguage), VERSION) {

    fun installDBFromAssertsIfExpiredOrNotInstalled() {
        // Any mismatch with the stored prefs forces a reinstall, for example when the stored
        // version 20180405 differs from VERSION 20180406.
        val databasePlacesVersionExpired = prefs.placesDBVersion.get() != VERSION
        val languageChanged = prefs.placesDBLanguage.get() != dbLanguage
        val placesDBMarkedAsInvalid = prefs.placesDBInvalid.get()

        val dbNeedsToBeReinstalled = databasePlacesVersionExpired || languageChanged || placesDBMarkedAsInvalid
        // A file that exists but fails to open read-only counts as not installed.
        val dbNotInstalled = !checkDBExistsAndReadable()
        if (dbNeedsToBeReinstalled || dbNotInstalled) {
            // Deleting first means the following writableDatabase access starts with no file
            // instead of the stale one.
            dropDatabase()
            writableDatabase
            // Prefs are written only after the reopen succeeds, so if it throws, the old values
            // stay and the next call tries again.
            updateDbVersionInPrefs()
            prefs.placesDBInvalid.set(false)
        }
    }

    override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, DatabasePlaceData::class.java)
        } catch (e: SQLException) {
            Timber.tag("PlacesDBHelper").d(e, " Can't create database")
            throw RuntimeException(e)
        }

    }

    /**
     * An upgrade discards all place rows: the table is dropped, with errors ignored if it is
     * missing, and then recreated.
     */
    override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, oldVer: Int, newVer: Int) {
        try {
            TableUtils.dropTable<DatabasePlaceData, Any>(source, DatabasePlaceData::class.java, true)
            onCreate(db, source)
        } catch (e: SQLException) {
            Timber.tag("PlacesDBHelper").d(e, "Can't drop databases")
            throw RuntimeException(e)
        }

    }

    fun updateDbVersionInPrefs() {
        with(prefs) {
            placesDBVersion.set(VERSION)
            placesDBLanguage.set(dbLanguage)
        }
    }

    fun dropDatabase() {
        // Both deletions run, and deleteDatabase also removes companion files such as the journal.
        context.getDatabasePath(DB_NAME).delete()
        context.deleteDatabase(DB_NAME)
    }

    private fun checkDBExistsAndReadable(): Boolean {
        val path = context.getDatabasePath(DB_NAME)
        if (!path.exists()) {
            return false
        }
        var readable = true
        try {
            SQLiteDatabase.openDatabase(path.toString(),
                    null,
                    SQLiteDatabase.OPEN_READONLY).close()
        } catch (e: SQLiteException) {
            readable = false
        }
        return readable
    }

    companion object {

        const val DB_NAME = "cyvatix.places"
        /**
         * This value is stored as placesDBVersion, so changing it forces a reinstall at the next
         * check.
         */
        const val VERSION = 20180406
    }
}
