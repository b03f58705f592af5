/*
 * Adapts the module's provideCurrencyRepository method to Dagger's Factory interface, so a
 * component can obtain a CurrencyRepository on demand. get pulls a CalbelorApi from the held
 * provider and passes it, with the module instance, to the static provideCurrencyRepository, which
 * calls the module and rejects a null result.
 */
package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideCurrencyRepositoryFactory implements Factory<CurrencyRepository> {
  public final CalbelorSdkModule module;

  public final Provider<CalbelorApi> calbelorApiProvider;

  public CalbelorSdkModule_ProvideCurrencyRepositoryFactory(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider) {
    this.module = module;
    this.calbelorApiProvider = calbelorApiProvider;
  }

  @Override
  public CurrencyRepository get() {
    // The CalbelorApi is pulled from its provider on each call, so its own scoping decides
    // whether the same API object is reused.
    return provideCurrencyRepository(module, calbelorApiProvider.get());
  }

  public static CalbelorSdkModule_ProvideCurrencyRepositoryFactory create(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider) {
    return new CalbelorSdkModule_ProvideCurrencyRepositoryFactory(module, calbelorApiProvider);
  }

  /**
   * Static so a caller that already holds an API object can use it without a factory. A null from
   * the module method raises NullPointerException with the given message, so null never reaches
   * the caller.
   */
  public static CurrencyRepository provideCurrencyRepository(CalbelorSdkModule instance,
      CalbelorApi calbelorApi) {
    return Preconditions.checkNotNull(instance.provideCurrencyRepository(calbelorApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
