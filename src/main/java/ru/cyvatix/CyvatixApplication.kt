package ru.cyvatix

import android.app.Application
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.AppModule
import ru.cyvatix.di.DaggerAppComponent

/**
 * Creates and holds the app graph that the screens reach through [AppComponent.get].
 */
class CyvatixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppComponent.init(
            DaggerAppComponent.builder()
                .appModule(AppModule())
                .build()
        )
    }
}
