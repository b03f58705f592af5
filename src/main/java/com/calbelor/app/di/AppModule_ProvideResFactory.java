/*
 * Obtains the app's Resources from the Application through AppModule.provideRes, as a Dagger
 * Factory. The ColorProvider, StringProvider and ValueProvider factories here each take a Provider
 * of Resources as input.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResFactory implements Factory<Resources> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideResFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // Resolves the Application and calls the module on every get(), and no Resources object is
    // kept.
    return provideRes(module, applicationProvider.get());
  }

  public static AppModule_ProvideResFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideResFactory(module, applicationProvider);
  }

  public static Resources provideRes(AppModule instance, Application application) {
    // Null Resources fail here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideRes(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
