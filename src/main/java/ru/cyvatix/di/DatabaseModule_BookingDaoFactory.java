/*
 * Supplies a BookingDao that DatabaseModule builds on an OrmLiteSqliteOpenHelper. Each get() takes
 * the helper from helperProvider and passes it to the static bookingDao. That method calls the
 * module and throws NullPointerException if the DAO comes back null.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.bookings.BookingDao;

public final class DatabaseModule_BookingDaoFactory implements Factory<BookingDao> {
    public final DatabaseModule module;

    /**
     * This is typed as the base OrmLiteSqliteOpenHelper, so the DAO is built on whichever helper
     * instance this provider is wired to.
     */
    public final Provider<OrmLiteSqliteOpenHelper> helperProvider;

    public DatabaseModule_BookingDaoFactory(DatabaseModule module,
                                            Provider<OrmLiteSqliteOpenHelper> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public BookingDao get() {
        // The helper is resolved before the module call, on every get(). No DAO is stored here.
        return bookingDao(module, helperProvider.get());
    }

    public static DatabaseModule_BookingDaoFactory create(DatabaseModule module,
                                                          Provider<OrmLiteSqliteOpenHelper> helperProvider) {
        return new DatabaseModule_BookingDaoFactory(module, helperProvider);
    }

    public static BookingDao bookingDao(DatabaseModule instance, OrmLiteSqliteOpenHelper cyvatixDatabaseHelper) {
        // The static form lets a caller that already holds a helper skip the provider.
        return Preconditions.checkNotNull(instance.bookingDao(cyvatixDatabaseHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
