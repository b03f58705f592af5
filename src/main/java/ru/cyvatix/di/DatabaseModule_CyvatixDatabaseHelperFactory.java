/*
 * Supplies an OrmLiteSqliteOpenHelper from DatabaseModule's cyvatixDatabaseHelper method, built
 * from the Application. get() fetches the Application and calls the static cyvatixDatabaseHelper,
 * which throws NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_CyvatixDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
    public final DatabaseModule module;

    /**
     * Resolved on every get(). If it throws, the module is not reached.
     */
    public final Provider<Application> appProvider;

    public DatabaseModule_CyvatixDatabaseHelperFactory(DatabaseModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public OrmLiteSqliteOpenHelper get() {
        // This factory holds no helper, so each call asks the module again.
        return cyvatixDatabaseHelper(module, appProvider.get());
    }

    public static DatabaseModule_CyvatixDatabaseHelperFactory create(DatabaseModule module, Provider<Application> appProvider) {
        return new DatabaseModule_CyvatixDatabaseHelperFactory(module, appProvider);
    }

    public static OrmLiteSqliteOpenHelper cyvatixDatabaseHelper(DatabaseModule instance, Application app) {
        return Preconditions.checkNotNull(instance.cyvatixDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
