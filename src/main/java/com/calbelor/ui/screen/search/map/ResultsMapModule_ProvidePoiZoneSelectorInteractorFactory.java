/*
 * Supplies a PoiZoneSelectorInteractor to Dagger by reading an API client, search parameters and a
 * string provider from three providers and passing them to the module's provider method. The
 * instance get() delegates to the static method, which callers can also invoke directly with
 * values they already hold.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory implements Factory<PoiZoneSelectorInteractor> {
  public final ResultsMapModule module;

  public final Provider<CalbelorApi> apiProvider;

  public final Provider<SearchParams> searchParamsProvider;

  public final Provider<StringProvider> stringProvider;

  public ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(ResultsMapModule module,
      Provider<CalbelorApi> apiProvider, Provider<SearchParams> searchParamsProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PoiZoneSelectorInteractor get() {
    // Nothing is cached here: each call reads all three providers again and asks the module for a
    // new result, so any scoping has to come from whatever wraps this factory.
    return providePoiZoneSelectorInteractor(module, apiProvider.get(), searchParamsProvider.get(), stringProvider.get());
  }

  public static ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory create(
      ResultsMapModule module, Provider<CalbelorApi> apiProvider,
      Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProvider) {
    return new ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(module, apiProvider, searchParamsProvider, stringProvider);
  }

  public static PoiZoneSelectorInteractor providePoiZoneSelectorInteractor(
      ResultsMapModule instance, CalbelorApi api, SearchParams searchParams,
      StringProvider stringProvider) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // letting null reach the injection site.
    return Preconditions.checkNotNull(instance.providePoiZoneSelectorInteractor(api, searchParams, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
