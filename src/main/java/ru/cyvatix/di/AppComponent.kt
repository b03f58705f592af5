package ru.cyvatix.di

import com.ixdelia.navigation.AppRouter
import dagger.Component
import javax.inject.Singleton
import ru.cyvatix.ui.activity.MainActivity

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun appRouter(): AppRouter

    fun inject(activity: MainActivity)

    companion object {
        private lateinit var component: AppComponent

        /**
         * Called once by the Application before any screen asks for the graph.
         */
        fun init(appComponent: AppComponent) {
            component = appComponent
        }

        fun get(): AppComponent = component
    }
}
