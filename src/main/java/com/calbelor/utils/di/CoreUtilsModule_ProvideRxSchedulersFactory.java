/*
 * Wraps CoreUtilsModule.provideRxSchedulers behind Factory. It needs no inputs, and because the
 * module returns the shared AppRxSchedulers, every get yields that one object.
 */
package com.calbelor.utils.di;

import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreUtilsModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  private final CoreUtilsModule module;

  public CoreUtilsModule_ProvideRxSchedulersFactory(CoreUtilsModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static CoreUtilsModule_ProvideRxSchedulersFactory create(CoreUtilsModule module) {
    return new CoreUtilsModule_ProvideRxSchedulersFactory(module);
  }

  /**
   * DaggerCoreUtilsComponent also calls this directly; a null result throws NullPointerException.
   */
  public static RxSchedulers provideRxSchedulers(CoreUtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
