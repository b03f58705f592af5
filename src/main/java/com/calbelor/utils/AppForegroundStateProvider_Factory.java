/*
 * Builds AppForegroundStateProvider from an Application. get asks the Provider for the application
 * on every call and returns a new instance each time, while newInstance does the same from an
 * application already in hand.
 */
package com.calbelor.utils;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppForegroundStateProvider_Factory implements Factory<AppForegroundStateProvider> {
  private final Provider<Application> applicationProvider;

  public AppForegroundStateProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppForegroundStateProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static AppForegroundStateProvider_Factory create(Provider<Application> applicationProvider) {
    return new AppForegroundStateProvider_Factory(applicationProvider);
  }

  public static AppForegroundStateProvider newInstance(Application application) {
    return new AppForegroundStateProvider(application);
  }
}
