/*
 * Provides AutofillApi.Service from NetworkModule using only an Interceptor, with no OkHttpClient
 * input, fetched from its provider on every get() call. The static helpers either build the
 * factory or call the module directly, and both reject a null service.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.autofill.AutofillApi;

public final class NetworkModule_ProvideAutofillServiceFactory implements Factory<AutofillApi.Service> {
  public final NetworkModule module;

  /**
   * Typed as a plain Interceptor, so any interceptor provider compiles here; the wiring decides
   * which one arrives.
   */
  public final Provider<Interceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideAutofillServiceFactory(NetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public AutofillApi.Service get() {
    return provideAutofillService(module, loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAutofillServiceFactory create(NetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideAutofillServiceFactory(module, loggingInterceptorProvider);
  }

  public static AutofillApi.Service provideAutofillService(NetworkModule instance,
      Interceptor loggingInterceptor) {
    return Preconditions.checkNotNull(instance.provideAutofillService(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
