/*
 * Supplies SearchPreferences by passing the Android Application and a StringProvider to the
 * module's provideSearchPreferences method, taking each from its provider on every get call. The
 * static provideSearchPreferences makes the module call and turns a null result into a
 * NullPointerException, so neither path hands back null.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchPreferencesFactory implements Factory<SearchPreferences> {
  public final CalbelorSdkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<StringProvider> stringProvider;

  public CalbelorSdkModule_ProvideSearchPreferencesFactory(CalbelorSdkModule module,
      Provider<Application> applicationProvider, Provider<StringProvider> stringProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SearchPreferences get() {
    return provideSearchPreferences(module, applicationProvider.get(), stringProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchPreferencesFactory create(CalbelorSdkModule module,
      Provider<Application> applicationProvider, Provider<StringProvider> stringProvider) {
    return new CalbelorSdkModule_ProvideSearchPreferencesFactory(module, applicationProvider, stringProvider);
  }

  /**
   * Takes the Application and StringProvider themselves rather than providers, so a caller that
   * already holds them can build preferences without creating this factory; the same null check
   * applies on this path.
   */
  public static SearchPreferences provideSearchPreferences(CalbelorSdkModule instance,
      Application application, StringProvider stringProvider) {
    return Preconditions.checkNotNull(instance.provideSearchPreferences(application, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
