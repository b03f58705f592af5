/*
 * Builds a SearchEngine by passing five dependencies, each pulled from its own provider, into the
 * module's provideSearchEngine method. get fetches them and hands them to the static
 * provideSearchEngine, which turns a null result into a NullPointerException. Every get call asks
 * each provider afresh and calls the module again, so any reuse of the engine or its inputs
 * depends on how those providers are scoped or wrapped by the caller.
 */
package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchEngineFactory implements Factory<SearchEngine> {
  public final CalbelorSdkModule module;

  public final Provider<CalbelorApi> calbelorApiProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<CurrencyRepository> currencyRepositoryProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * The module and the five providers are stored as given, with no null check here, so a null
   * provider only fails later, when get dereferences it.
   */
  public CalbelorSdkModule_ProvideSearchEngineFactory(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.calbelorApiProvider = calbelorApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SearchEngine get() {
    // Arguments are evaluated left to right: API, schedulers, preferences, currency repository,
    // build info. If a provider throws, the later ones are not called and no engine is built.
    return provideSearchEngine(module, calbelorApiProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), currencyRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchEngineFactory create(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new CalbelorSdkModule_ProvideSearchEngineFactory(module, calbelorApiProvider, rxSchedulersProvider, searchPreferencesProvider, currencyRepositoryProvider, buildInfoProvider);
  }

  public static SearchEngine provideSearchEngine(CalbelorSdkModule instance, CalbelorApi calbelorApi,
      RxSchedulers rxSchedulers, SearchPreferences searchPreferences,
      CurrencyRepository currencyRepository, BuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideSearchEngine(calbelorApi, rxSchedulers, searchPreferences, currencyRepository, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
