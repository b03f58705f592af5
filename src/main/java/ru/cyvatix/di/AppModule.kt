package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.BusProvider
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.ui.AsAppRouter

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter = AsAppRouter()

    @Provides
    @Singleton
    fun provideNavigatorHolder(): NavigatorHolder = NavigatorHolder()

    @Provides
    @Singleton
    fun provideAppPreferences(app: Application): AppPreferences = AppPreferences(app)

    /**
     * The default preferences, the same file that [AppPreferences] keeps its values in.
     */
    @Provides
    fun provideSharedPreferences(app: Application, appPreferences: AppPreferences): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app)

    @Provides
    @Singleton
    fun provideDevSettings(app: Application): DevSettings = DevSettings(app)

    @Provides
    @Singleton
    fun provideRegionProvider(app: Application): RegionProvider = RegionProvider(app)

    @Provides
    fun provideUserIdentificationPrefs(app: Application): UserIdentificationPrefs = UserIdentificationPrefs(app)

    @Provides
    @Singleton
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    @Provides
    fun provideEventBus(): BusProvider = BusProvider.getInstance()
}
