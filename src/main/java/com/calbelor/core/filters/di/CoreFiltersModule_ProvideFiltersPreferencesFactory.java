/*
 * Wraps CoreFiltersModule.provideFiltersPreferences in a Factory. get reads the Application from
 * its provider and calls the module each time, while the static method makes the same value from
 * plain arguments without a Factory object.
 */
package com.calbelor.core.filters.di;

import android.app.Application;
import com.calbelor.core.filters.FiltersPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFiltersModule_ProvideFiltersPreferencesFactory implements Factory<FiltersPreferences> {
  private final CoreFiltersModule module;

  private final Provider<Application> applicationProvider;

  public CoreFiltersModule_ProvideFiltersPreferencesFactory(CoreFiltersModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached here: each get calls the module again, and the module makes a new
   * FiltersPreferencesImpl. Keeping a single instance has to happen around this factory.
   */
  @Override
  public FiltersPreferences get() {
    return provideFiltersPreferences(module, applicationProvider.get());
  }

  public static CoreFiltersModule_ProvideFiltersPreferencesFactory create(CoreFiltersModule module,
      Provider<Application> applicationProvider) {
    // Only stores the module and the provider; neither is called until get.
    return new CoreFiltersModule_ProvideFiltersPreferencesFactory(module, applicationProvider);
  }

  public static FiltersPreferences provideFiltersPreferences(CoreFiltersModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException with this message, because the binding
    // is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideFiltersPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
