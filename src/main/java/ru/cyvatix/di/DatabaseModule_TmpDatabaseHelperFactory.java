/*
 * Supplies an OrmLiteSqliteOpenHelper from DatabaseModule, given the Application from appProvider.
 * It yields the same type as DatabaseModule_CyvatixDatabaseHelperFactory, so which helper a
 * consumer gets depends only on which factory it is wired to.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_TmpDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
    public final DatabaseModule module;

    /**
     * Read again on every get(). No Application is held between calls.
     */
    public final Provider<Application> appProvider;

    public DatabaseModule_TmpDatabaseHelperFactory(DatabaseModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public OrmLiteSqliteOpenHelper get() {
        // No helper is cached here, so each call asks the module to build or return one.
        return tmpDatabaseHelper(module, appProvider.get());
    }

    public static DatabaseModule_TmpDatabaseHelperFactory create(DatabaseModule module, Provider<Application> appProvider) {
        return new DatabaseModule_TmpDatabaseHelperFactory(module, appProvider);
    }

    /**
     * This calls the module's tmpDatabaseHelper rather than cyvatixDatabaseHelper. A null result
     * throws instead of being returned.
     */
    public static OrmLiteSqliteOpenHelper tmpDatabaseHelper(DatabaseModule instance, Application app) {
        return Preconditions.checkNotNull(instance.tmpDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
