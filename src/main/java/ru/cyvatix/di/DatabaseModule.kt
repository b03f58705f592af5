/*
 * Wires the app's database layer for Dagger: two ORMLite open helpers told apart by qualifiers, a
 * booking DAO on the main helper, and the subscriptions handler built from CyvatixDbManager. Every
 * provider is a singleton, so each object is created once and then shared.
 */
package ru.cyvatix.di

import android.app.Application
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.helper.CyvatixDatabaseHelper
import ru.cyvatix.db.helper.TmpDatabaseHelper
import ru.cyvatix.db.qualifier.CyvatixDbHelper
import ru.cyvatix.db.qualifier.TmpDbHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

/**
 * The module holds no state. Both helpers share the OrmLiteSqliteOpenHelper type, so only their
 * qualifier annotations keep them apart, and an unqualified request matches neither binding here.
 */
@Module
class DatabaseModule {

    /**
     * Taken from ORMLite's OpenHelperManager, which CyvatixDbManager.release() gives back.
     */
    @Provides
    @Singleton
    @CyvatixDbHelper
    fun cyvatixDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper =
        OpenHelperManager.getHelper(app, CyvatixDatabaseHelper::class.java)

    /**
     * The places table that serves reads while the offline places database is rewritten.
     */
    @Provides
    @Singleton
    @TmpDbHelper
    fun tmpDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper = TmpDatabaseHelper(app)

    /**
     * The qualifier ties the DAO to the main database, never the temporary places one, so every
     * injection shares one DAO over one helper.
     */
    @Provides
    @Singleton
    fun bookingDao(@CyvatixDbHelper helper: OrmLiteSqliteOpenHelper): BookingDao = BookingDao(helper)

    /**
     * The followed directions and tickets, in the main database. The handler needs neither the
     * preferences nor the rates: the favorites tab converts the prices as it shows them.
     */
    @Suppress("UNUSED_PARAMETER")
    @Provides
    @Singleton
    fun subscriptionDatabase(
        cyvatixDbManager: CyvatixDbManager,
        appPreferences: AppPreferences,
        currencyRatesRepository: CurrencyRatesRepository
    ): SubscriptionsDBHandler = SubscriptionsDBHandler(cyvatixDbManager)
}
