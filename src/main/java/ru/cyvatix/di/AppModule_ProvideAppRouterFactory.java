/*
 * Supplies an AppRouter from AppModule.provideAppRouter, which takes no dependencies, so the
 * factory holds only the module.
 */
package ru.cyvatix.di;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppRouterFactory implements Factory<AppRouter> {
  public final AppModule module;

  public AppModule_ProvideAppRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return provideAppRouter(module);
  }

  public static AppModule_ProvideAppRouterFactory create(AppModule module) {
    return new AppModule_ProvideAppRouterFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null; get calls this anew each time.
   */
  public static AppRouter provideAppRouter(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
