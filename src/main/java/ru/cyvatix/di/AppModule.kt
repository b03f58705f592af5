package ru.cyvatix.di

import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigatorHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.ui.AsAppRouter

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter = AsAppRouter()

    @Provides
    @Singleton
    fun provideNavigatorHolder(): NavigatorHolder = NavigatorHolder()
}
