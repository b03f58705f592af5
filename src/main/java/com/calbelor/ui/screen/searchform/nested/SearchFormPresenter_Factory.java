/*
 * Builds SearchFormPresenter instances for dagger. The constructor or create() stores nine
 * Providers, and each get() asks every one of them for a value, then hands the nine values in a
 * fixed order to newInstance, which calls the presenter's constructor. Nothing is cached here, so
 * whether two presenters share a dependency depends only on what each Provider returns.
 * newInstance can also be called directly with ready values, skipping the Providers.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormPresenter_Factory implements Factory<SearchFormPresenter> {
  /**
   * The providers are held rather than their values, so each get() can receive fresh dependencies;
   * all nine are written once, in the constructor.
   */
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<SearchFormDataInteractor> dataInteractorProvider;

  public final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  /**
   * The field name matches its type's name, but it holds a javax Provider that wraps that type,
   * and get() on it yields the location source.
   */
  public final Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public final Provider<MrButler> mrButlerProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchFormRouter> routerProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public SearchFormPresenter_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<MrButler> mrButlerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.dataInteractorProvider = dataInteractorProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
    this.mrButlerProvider = mrButlerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.routerProvider = routerProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchFormPresenter get() {
    // The providers are asked in the same order as the constructor's parameters, one get() each
    // per presenter, and an exception from any of them propagates so that no presenter is built.
    return newInstance(buildInfoProvider.get(), dataInteractorProvider.get(), destinationHistoryStorageProvider.get(), lastKnownLocationProvider.get(), mrButlerProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, taking the providers in the same order and keeping no state
   * of its own.
   */
  public static SearchFormPresenter_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<MrButler> mrButlerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchFormRouter> routerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchFormPresenter_Factory(buildInfoProvider, dataInteractorProvider, destinationHistoryStorageProvider, lastKnownLocationProvider, mrButlerProvider, profilePreferencesProvider, routerProvider, searchPreferencesProvider, searchRepositoryProvider);
  }

  /**
   * Builds a presenter straight from values, passing them by position in the order the presenter's
   * constructor expects; get() reaches the constructor only through here.
   */
  public static SearchFormPresenter newInstance(BuildInfo buildInfo,
      SearchFormDataInteractor dataInteractor, DestinationHistoryStorage destinationHistoryStorage,
      LastKnownLocationProvider lastKnownLocationProvider, MrButler mrButler,
      ProfilePreferences profilePreferences, SearchFormRouter router,
      SearchPreferences searchPreferences, SearchRepository searchRepository) {
    return new SearchFormPresenter(buildInfo, dataInteractor, destinationHistoryStorage, lastKnownLocationProvider, mrButler, profilePreferences, router, searchPreferences, searchRepository);
  }
}
