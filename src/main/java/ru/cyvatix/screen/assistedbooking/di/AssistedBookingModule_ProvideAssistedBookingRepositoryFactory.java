/*
 * Builds an AssistedBookingRepository on demand: get resolves six dependencies from their
 * providers and passes them, with the module, to the module's provideAssistedBookingRepository
 * method. The result goes through a null check, so a module that returns null fails here with a
 * NullPointerException instead of passing null on. Nothing is cached, and each get calls the
 * module method again.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class AssistedBookingModule_ProvideAssistedBookingRepositoryFactory implements Factory<AssistedBookingRepository> {
  public final AssistedBookingModule module;
  public final Provider<Application> applicationProvider;
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<AssistedBookingService> assistedBookingServiceProvider;
  public final Provider<DeviceDataProvider> deviceDataProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get runs.
   */
  public AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(AssistedBookingModule module, Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AssistedBookingService> assistedBookingServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.assistedBookingServiceProvider = assistedBookingServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public AssistedBookingRepository get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order;
    // if one throws, the later ones are not asked and the module is never called.
    return provideAssistedBookingRepository(module, applicationProvider.get(), appPreferencesProvider.get(), assistedBookingServiceProvider.get(), deviceDataProvider.get(), sharedPreferencesProvider.get(), userIdentificationPrefsProvider.get());
  }

  /**
   * Static counterpart to the constructor, returning a new factory over the same module and
   * providers.
   */
  public static AssistedBookingModule_ProvideAssistedBookingRepositoryFactory create(AssistedBookingModule module, Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AssistedBookingService> assistedBookingServiceProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(module, applicationProvider, appPreferencesProvider, assistedBookingServiceProvider, deviceDataProvider, sharedPreferencesProvider, userIdentificationPrefsProvider);
  }

  /**
   * Lets a caller that already holds the six values build the repository without providers;
   * checkNotNull returns the module's result unchanged when it is not null and otherwise throws
   * with the given message.
   */
  public static AssistedBookingRepository provideAssistedBookingRepository(AssistedBookingModule instance, Application application, AppPreferences appPreferences, AssistedBookingService assistedBookingService, DeviceDataProvider deviceDataProvider, SharedPreferences sharedPreferences, UserIdentificationPrefs userIdentificationPrefs) {
    return Preconditions.checkNotNull(instance.provideAssistedBookingRepository(application, appPreferences, assistedBookingService, deviceDataProvider, sharedPreferences, userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
