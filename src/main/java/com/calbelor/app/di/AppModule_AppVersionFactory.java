/*
 * Turns AppModule.appVersion into a Dagger Factory of String, resolving the Application from its
 * provider on every get() call.
 */
package com.calbelor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppVersionFactory implements Factory<String> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_AppVersionFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here: each call reads applicationProvider again and reruns the module
    // method.
    return appVersion(module, applicationProvider.get());
  }

  public static AppModule_AppVersionFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_AppVersionFactory(module, applicationProvider);
  }

  public static String appVersion(AppModule instance, Application application) {
    // A null version string throws NullPointerException with this message instead of reaching the
    // places that inject it.
    return Preconditions.checkNotNull(instance.appVersion(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
