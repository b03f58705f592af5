/*
 * Builds the Retrofit CallAdapter.Factory by passing the current RxSchedulers and
 * NetworkErrorHandler to NetworkModule.provideCallAdapterFactory. get() keeps no instance and
 * calls the module on every invocation. The single instance per component comes from the
 * DoubleCheck wrapper the component applies.
 */
package com.calbelor.api.di;

import com.calbelor.api.error.NetworkErrorHandler;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.CallAdapter;

@SuppressWarnings("PMD")
public final class NetworkModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  public final NetworkModule module;

  public final Provider<RxSchedulers> schedulersProvider;

  public final Provider<NetworkErrorHandler> errorHandlerProvider;

  public NetworkModule_ProvideCallAdapterFactoryFactory(
          NetworkModule module,
          Provider<RxSchedulers> schedulersProvider,
          Provider<NetworkErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // The schedulers are resolved before the error handler. In the component both come from
    // NetworkDependencies adapters, which throw if either value is null.
    return provideCallAdapterFactory(module, schedulersProvider.get(), errorHandlerProvider.get());
  }

  public static NetworkModule_ProvideCallAdapterFactoryFactory create(
          NetworkModule module,
          Provider<RxSchedulers> schedulersProvider,
          Provider<NetworkErrorHandler> errorHandlerProvider) {
    return new NetworkModule_ProvideCallAdapterFactoryFactory(module, schedulersProvider, errorHandlerProvider);
  }

  /**
   * Rejects a null factory from the module with a NullPointerException, so Retrofit clients never
   * receive a missing call adapter factory.
   */
  public static CallAdapter.Factory provideCallAdapterFactory(
          NetworkModule instance, RxSchedulers schedulers,
          NetworkErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideCallAdapterFactory(schedulers, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
