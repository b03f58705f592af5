/*
 * Supplies the app-wide objects for the dependency graph. Each @Provides method builds one object
 * from the Application or from other provided objects, and Dagger passes those objects in as
 * parameters. Methods marked @Singleton run once per component, and their result is shared.
 * Unmarked ones run again for every injection, so each caller gets a fresh object, or whatever the
 * called platform method returns. Several bindings chain: the permissions delegate feeds MrButler,
 * the default SharedPreferences feed ProfileStorage and AppCrashHandler, and the build type picks
 * the Firebase instance-id implementation.
 */
package ru.cyvatix.di

import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.BusProvider
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdImpl
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdStub
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.screen.auth.SocialNetworksLocator
import com.ixdelia.core.socialauth.standin.StandInSocialNetwork
import ru.cyvatix.ui.AsAppRouter
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

@Module
class AppModule {

    /**
     * As a singleton, this AsAppRouter is the one AppRouter handed to every injection point.
     */
    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter = AsAppRouter()

    @Provides
    @Singleton
    fun provideNavigatorHolder(): NavigatorHolder = NavigatorHolder()

    @Provides
    @Singleton
    fun providePermissionsDelegate(): PermissionsActivityDelegate = PermissionsActivityDelegate()

    @Provides
    @Singleton
    fun provideMrButler(permissionsDelegate: PermissionsActivityDelegate): MrButler = MrButler(permissionsDelegate)

    @Provides
    @Singleton
    fun provideAppPreferences(app: Application): AppPreferences = AppPreferences(app)

    /**
     * The default preferences, the same file that [AppPreferences] keeps its values in.
     */
    @Provides
    fun provideSharedPreferences(app: Application, appPreferences: AppPreferences): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Built once, over the preferences instance provided on its first request; later requests for
     * ProfileStorage reuse it.
     */
    @Provides
    @Singleton
    fun provideAuthStorage(prefs: SharedPreferences): ProfileStorage = ProfileStorage(prefs)

    @Provides
    @Singleton
    fun provideProfileRepository(profileService: ProfileService): ProfileRepository = ProfileRepository(profileService)

    /**
     * The networks offered for sign-in; their sign-in is the stand-in in stubs/socialauth.
     */
    @Provides
    @Singleton
    fun provideSocialNetworksLocator(): SocialNetworksLocator =
        SocialNetworksLocator(listOf("google", "facebook", "vk").map { StandInSocialNetwork(it) })

    @Provides
    @Singleton
    fun provideDevSettings(app: Application): DevSettings = DevSettings(app)

    @Provides
    @Singleton
    fun provideRegionProvider(app: Application): RegionProvider = RegionProvider(app)

    /**
     * Unscoped, so every injection point gets its own UserIdentificationPrefs over the
     * Application.
     */
    @Provides
    fun provideUserIdentificationPrefs(app: Application): UserIdentificationPrefs = UserIdentificationPrefs(app)

    /**
     * AppRxSchedulers is returned as a value, not constructed, so every request gets that same
     * instance.
     */
    @Provides
    @Singleton
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    /**
     * Unscoped, so BusProvider.getInstance() is called again on each injection instead of its
     * result being kept here.
     */
    @Provides
    fun provideEventBus(): BusProvider = BusProvider.getInstance()

    @Provides
    fun provideAssets(app: Application): AssetManager = app.assets

    @Provides
    fun provideContentResolver(app: Application): ContentResolver = app.contentResolver

    /**
     * getSystemService returns a platform Object, and the Kotlin cast to a non-null
     * NotificationManager throws if the service comes back null or of another type.
     */
    @Provides
    fun provideNotificationManager(app: Application): NotificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * SDK builds have no Firebase of their own.
     */
    @Provides
    @Singleton
    fun provideFirebaseInstanceId(buildInfo: AppBuildInfo): FirebaseInstanceIdInterface =
        if (buildInfo.appType == BuildInfo.AppType.SDK) FirebaseInstanceIdStub() else FirebaseInstanceIdImpl()

    /**
     * Unscoped, so each injection gets a new UnitSystemFormatter.
     */
    @Provides
    fun provideUnitSystemFormatter(app: Application): UnitSystemFormatter = UnitSystemFormatter(app)

    @Provides
    @Singleton
    fun provideBuyRepository(buyService: BuyApi.Service): BuyRepository = BuyRepository(buyService)

    /**
     * Unscoped, so each injection builds a new AppCrashHandler, and all of them read the same
     * default SharedPreferences.
     */
    @Provides
    fun provideAppCrashHandler(preferences: SharedPreferences): AppCrashHandler = AppCrashHandler(preferences)
}
