/*
 * Builds the map presenter for the screen graph from five providers. get resolves every provider
 * again on each call, in constructor order, and passes the values to newInstance. The factory
 * keeps no presenter of its own, so each get makes a new one.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultsMapPresenter_Factory implements Factory<ResultsMapPresenter> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ResultsMapRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Has no Provider suffix but holds a provider like the other fields; get resolves it last.
   */
  private final Provider<StringProvider> stringProvider;

  public ResultsMapPresenter_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ResultsMapRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ResultsMapPresenter get() {
    // Each provider is asked at every call, so a scoped binding comes back shared and an unscoped
    // one new.
    return newInstance(searchRepositoryProvider.get(), favoritesRepositoryProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), stringProvider.get());
  }

  public static ResultsMapPresenter_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ResultsMapRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StringProvider> stringProvider) {
    return new ResultsMapPresenter_Factory(searchRepositoryProvider, favoritesRepositoryProvider, routerProvider, rxSchedulersProvider, stringProvider);
  }

  /**
   * The argument order must match the presenter's constructor: search repository, favourites,
   * router, schedulers, strings. Reordering the constructor means reordering this method too.
   */
  public static ResultsMapPresenter newInstance(SearchRepository searchRepository,
      FavoritesRepository favoritesRepository, ResultsMapRouter router, RxSchedulers rxSchedulers,
      StringProvider stringProvider) {
    return new ResultsMapPresenter(searchRepository, favoritesRepository, router, rxSchedulers, stringProvider);
  }
}
