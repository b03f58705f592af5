/*
 * Exposes AppModule.provideRxSchedulers as a Dagger Factory of RxSchedulers that holds only the
 * module.
 */
package com.calbelor.app.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  public final AppModule module;

  public AppModule_ProvideRxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    // Nothing is cached: every get() reruns the module method.
    return provideRxSchedulers(module);
  }

  public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
    return new AppModule_ProvideRxSchedulersFactory(module);
  }

  public static RxSchedulers provideRxSchedulers(AppModule instance) {
    // A null RxSchedulers throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
