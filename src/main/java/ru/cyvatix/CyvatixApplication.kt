/*
 * Builds the app's dependency graphs when the process starts. attachBaseContext creates the flight
 * AppComponent and stores it for screens and plain classes. onCreate then wires the hotel part's
 * static components from it and from each other. Each init hands its component to later ones
 * through their get() calls, so the order of the calls follows their needs: moving an init below a
 * component that reads it makes that read happen before the component is set. onCreate also chains
 * a crash hook for the rate-us tracker and, from Android O, registers three notification channels.
 */
package ru.cyvatix

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.di.DaggerBaseAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.api.di.NetworkKeysModule
import com.calbelor.api.di.NetworkModule
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.app.di.DaggerApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncDependencies
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.di.CoreDatabaseDependencies
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.developer.di.CoreDeveloperDependencies
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.di.CoreProfileDependencies
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.dependencies.deeplinkResolverDependencies
import com.calbelor.dependencies.impl.DaggerCoreLocationDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreRateUsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreSearchDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.notifier.di.SearchResultsNotifierComponent
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import ru.cyvatix.core.utils.CoreCyvatixUtils
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.AppModule
import ru.cyvatix.di.DaggerAppComponent
import ru.cyvatix.firebase.AsNotificationChannel

/**
 * Creates and holds the app graph that the screens reach through [AppComponent.get] and the plain
 * classes through [CyvatixDependencies.get].
 */
class CyvatixApplication : Application() {

    /**
     * The graph is made once the base context is attached, before the manifest's receivers are
     * created: the widget provider takes its manager from the graph when it is created, and
     * Robolectric creates the receivers before [onCreate].
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The name is set before the graph is built, so it can already be read through
        // BuildManager while the graph is being built.
        CoreCyvatixUtils.initApplicationName(this)
        val component = DaggerAppComponent.builder()
            .application(this)
            .amplitudeClient(AmplitudeClient.getInstance())
            .appModule(AppModule())
            .build()
        // Stored in both holders, so screens and plain classes reach the same component instance.
        AppComponent.init(component)
        CyvatixDependencies.init(component)
    }

    override fun onCreate() {
        super.onCreate()
        // This works only because attachBaseContext has already stored the component; Android
        // calls attachBaseContext before onCreate.
        val component = AppComponent.get()
        // The hotel part's profile settings (the price per night) are read by the flight settings.
        CoreProfileComponent.init(object : CoreProfileDependencies {
            override fun application(): Application = this@CyvatixApplication

            override fun buildInfo(): BuildInfo = component.appBuildInfo()
        })
        // The hotel part's app graph and core utils: it shares the app's build info, router and
        // remote config; MainActivity counts its launches and sessions.
        val hotelApp = DaggerApplicationComponent.builder()
            .application(this)
            .buildInfo(component.appBuildInfo())
            .appRouter(component.appRouter())
            .remoteConfig(component.remoteConfig())
            .build()
        // Stored before the components below, which take it either directly as hotelApp or through
        // ApplicationComponent.get().
        ApplicationComponent.init(hotelApp)
        // Core utils are built from the hotel graph, so hotelApp must exist first; every later
        // init reads them with CoreUtilsComponent.get().
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.builder().applicationApi(hotelApp).build())
        // The hotel part's developer settings (its API host, the A/B override and the marker); the
        // settings screen is offered in debuggable builds.
        CoreDeveloperComponent.init(
            object : CoreDeveloperDependencies {
                override fun application(): Application = this@CyvatixApplication
            },
            object : DeveloperFeatureAvailability {
                // The named infix `and` binds tighter than `!=`, so this is (flags and
                // FLAG_DEBUGGABLE) != 0. It is true only when the debuggable bit is set, and it is
                // read again on each call.
                override fun isAvailable(): Boolean =
                    applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
        )
        // The hotel part offers its sign-in, as the app does.
        CoreAuthComponent.init(object : AuthFeatureAvailability {
            override val isAuthAvailable: Boolean = true
        })
        // The hotel API: its token and host, the trackers and app analytics that its headers and
        // errors go to, and its clients, built on first use on the developer settings' host.
        NetworkKeysComponent.init(
            DaggerNetworkKeysDependenciesComponent.builder()
                .applicationApi(hotelApp)
                .coreUtilsApi(CoreUtilsComponent.get())
                .build(),
            NetworkKeysModule(null, null)
        )
        // Needs the network keys stored just above; app analytics, the network graph and search
        // analytics then read it with BaseAnalyticsComponent.get().
        BaseAnalyticsComponent.init(
            DaggerBaseAnalyticsComponent.builder()
                .applicationApi(hotelApp)
                .networkKeysApi(NetworkKeysComponent.get())
                .amplitudeClient(AmplitudeClient.getInstance())
                .appsFlyer(component.appsFlyer())
                .build()
        )
        // Built from the hotel graph and the base analytics; it must be stored before the network
        // graph, which reads it.
        AppAnalyticsComponent.init(hotelApp, BaseAnalyticsComponent.get())
        // Everything it reads (keys, both analytics, developer and profile settings, core utils)
        // is stored above; the SDK and the later inits then take it from NetworkComponent.get().
        NetworkComponent.init(
            DaggerNetworkDependenciesComponent.builder()
                .applicationApi(hotelApp)
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .coreDeveloperApi(CoreDeveloperComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .build(),
            NetworkModule(component.urlShortener())
        )
        // The SDK needs the network, app and utils components, and the filters, notifier, search
        // and database parts below all need the SDK.
        CalbelorSdkComponent.init(NetworkComponent.get(), ApplicationComponent.get(), CoreUtilsComponent.get())
        // The hotel results' filters and sort, set up anew for each search.
        CoreFiltersComponent.init(
            ApplicationComponent.get(),
            CoreProfileComponent.get(),
            CoreDeveloperComponent.get(),
            CalbelorSdkComponent.get()
        )
        // The search-finished notice (posted while the app is in the background) and its analytics.
        SearchAnalyticsComponent.init(BaseAnalyticsComponent.get())
        FiltersAnalyticsComponent.init()
        // The notifier takes the hotel graph, the SDK, utils and search analytics, so it must
        // follow SearchAnalyticsComponent.init just above.
        SearchResultsNotifierComponent.init(hotelApp, CalbelorSdkComponent.get(), CoreUtilsComponent.get(), SearchAnalyticsComponent.get())
        // Core search is built from the hotel graph, the SDK, profile and utils, all stored above.
        CoreSearchComponent.init(
            DaggerCoreSearchDependenciesComponent.builder()
                .applicationApi(hotelApp)
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .build()
        )
        // The hotel part's database: destination history and favorite hotels.
        CoreDatabaseComponent.init(object : CoreDatabaseDependencies {
            override fun application(): Application = this@CyvatixApplication

            // Each of these methods calls get() only when the database asks for the value, not at
            // init, so it returns whatever component is stored at that moment.
            override fun accountApi(): AccountApi = NetworkComponent.get().accountApi()

            override fun profilePreferences(): ProfilePreferences = CoreProfileComponent.get().profilePreferences()

            override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()

            override fun searchRepository(): SearchRepository = CalbelorSdkComponent.get().searchRepository()
        })
        // The hotel account's sync: the sign-in's processor, and the settings and favourites kept in
        // step with the server while signed in (started with the main screen's fresh start).
        CoreAccountDataSyncComponent.init(object : CoreAccountDataSyncDependencies {
            // These are also resolved on each call; favoritesStorage reads the database component,
            // which must be stored before the sync first asks for it.
            override fun calbelorApi(): CalbelorApi = NetworkComponent.get().calbelorApi()

            override fun accountApi(): AccountApi = NetworkComponent.get().accountApi()

            override fun rxSchedulers(): RxSchedulers = CoreUtilsComponent.get().rxSchedulers()

            override fun profilePreferences(): ProfilePreferences = CoreProfileComponent.get().profilePreferences()

            override fun favoritesStorage(): FavoritesStorage = CoreDatabaseComponent.get().favoritesStorage()
        })
        // The hotel part's device location: the last known location and the cities nearest to it.
        CoreLocationComponent.init(
            DaggerCoreLocationDependenciesComponent.builder()
                .applicationApi(hotelApp)
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkApi(NetworkComponent.get())
                .build()
        )
        // The hotel links' resolver (MainActivity hands it the links it is opened with).
        DeeplinkResolverComponent.init(deeplinkResolverDependencies())
        // The hotel part's rate-us prompt conditions, counted by its searches.
        CoreRateUsComponent.init(DaggerCoreRateUsDependenciesComponent.builder().applicationApi(hotelApp).build())
        // A crash's time is kept, so the app does not ask to be rated the day after it crashed.
        component.appCrashHandler().install()
        // A crash also sets the hotel part's rate-us countdown back to at least three searches.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The handler saved just above is the default left after install(). A crash therefore runs
        // onCrash first and then goes on to that handler. When there was none (null), only onCrash
        // runs.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            CoreRateUsComponent.get().rateUsConditionsTracker().onCrash()
            crashHandler?.uncaughtException(thread, throwable)
        }
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // keeps the user's settings for it, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannels(listOf(
                AsNotificationChannel.createSubscriptionNotificationChannel(this),
                AsNotificationChannel.createDiscoverNotificationChannel(this),
                AsNotificationChannel.createGeneralNotificationChannel(this)
            ))
        }
    }
}
