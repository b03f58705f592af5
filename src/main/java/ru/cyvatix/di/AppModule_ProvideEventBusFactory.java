/*
 * Supplies a BusProvider from AppModule.provideEventBus, which needs no other binding, so the
 * factory holds only the module.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;

public final class AppModule_ProvideEventBusFactory implements Factory<BusProvider> {
  public final AppModule module;

  public AppModule_ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusProvider get() {
    return provideEventBus(module);
  }

  public static AppModule_ProvideEventBusFactory create(AppModule module) {
    return new AppModule_ProvideEventBusFactory(module);
  }

  /**
   * Each call asks the module; a null result throws NullPointerException.
   */
  public static BusProvider provideEventBus(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
