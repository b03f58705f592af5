/*
 * Supplies an AppCrashHandler to Dagger by reading SharedPreferences from its provider and passing
 * them to AppModule.provideAppCrashHandler. get delegates to the static provideAppCrashHandler,
 * which rejects a null result.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.AppCrashHandler;

public final class AppModule_ProvideAppCrashHandlerFactory implements Factory<AppCrashHandler> {
  public final AppModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideAppCrashHandlerFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Fetches the preferences and asks the module again on every call, because this factory holds no
   * built instance.
   */
  @Override
  public AppCrashHandler get() {
    return provideAppCrashHandler(module, preferencesProvider.get());
  }

  public static AppModule_ProvideAppCrashHandlerFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideAppCrashHandlerFactory(module, preferencesProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static AppCrashHandler provideAppCrashHandler(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideAppCrashHandler(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
