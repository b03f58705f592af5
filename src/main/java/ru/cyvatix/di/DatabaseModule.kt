package ru.cyvatix.di

import android.app.Application
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.db.helper.CyvatixDatabaseHelper
import ru.cyvatix.db.qualifier.CyvatixDbHelper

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
}
