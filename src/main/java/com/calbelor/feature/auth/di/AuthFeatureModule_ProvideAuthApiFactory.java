/*
 * Builds an AuthApi on demand from an OkHttpClient, a BuildInfo and RxSchedulers, each read from
 * its own provider and passed to AuthFeatureModule.provideAuthApi. The constructor and create only
 * store the module and the providers, and nothing is built until get runs. get goes through the
 * static provideAuthApi, so callers holding providers and callers holding ready values get the
 * same null check.
 */
package com.calbelor.feature.auth.di;

import com.calbelor.feature.auth.api.AuthApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthFeatureModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  public final AuthFeatureModule module;

  public final Provider<OkHttpClient> okhttpClientProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<RxSchedulers> schedulersProvider;

  public AuthFeatureModule_ProvideAuthApiFactory(
      AuthFeatureModule module,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.okhttpClientProvider = okhttpClientProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AuthApi get() {
    // Each call asks every provider again, in argument order, and keeps nothing, so the module
    // method runs once per get.
    return provideAuthApi(
        module, okhttpClientProvider.get(), buildInfoProvider.get(), schedulersProvider.get());
  }

  public static AuthFeatureModule_ProvideAuthApiFactory create(
      AuthFeatureModule module,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new AuthFeatureModule_ProvideAuthApiFactory(
        module, okhttpClientProvider, buildInfoProvider, schedulersProvider);
  }

  public static AuthApi provideAuthApi(
      AuthFeatureModule instance,
      OkHttpClient okhttpClient,
      BuildInfo buildInfo,
      RxSchedulers schedulers) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideAuthApi(okhttpClient, buildInfo, schedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
