/*
 * Supplies a ProfileStorage made by AppModule.provideAuthStorage from the SharedPreferences that
 * prefsProvider gives. get resolves the preferences and passes them to the static
 * provideAuthStorage, which checks the result for null.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class AppModule_ProvideAuthStorageFactory implements Factory<ProfileStorage> {
  public final AppModule module;

  public final Provider<SharedPreferences> prefsProvider;

  public AppModule_ProvideAuthStorageFactory(AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Nothing is cached here: each call reads prefsProvider and invokes the module once more.
   */
  @Override
  public ProfileStorage get() {
    return provideAuthStorage(module, prefsProvider.get());
  }

  public static AppModule_ProvideAuthStorageFactory create(AppModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new AppModule_ProvideAuthStorageFactory(module, prefsProvider);
  }

  /**
   * A null storage from the module raises NullPointerException with the message below.
   */
  public static ProfileStorage provideAuthStorage(AppModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.provideAuthStorage(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
