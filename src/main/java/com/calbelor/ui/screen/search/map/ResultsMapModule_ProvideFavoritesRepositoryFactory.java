/*
 * Supplies the favourites repository from the module for the screen graph. get takes a storage
 * from its provider on each call and passes it to the static method. That method calls the module
 * and throws a NullPointerException if the module returns null. This factory keeps no instance of
 * its own, so every get builds a new repository.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultsMapModule_ProvideFavoritesRepositoryFactory implements Factory<FavoritesRepository> {
  private final ResultsMapModule module;

  private final Provider<FavoritesStorage> favoritesStorageProvider;

  public ResultsMapModule_ProvideFavoritesRepositoryFactory(ResultsMapModule module,
      Provider<FavoritesStorage> favoritesStorageProvider) {
    this.module = module;
    this.favoritesStorageProvider = favoritesStorageProvider;
  }

  @Override
  public FavoritesRepository get() {
    return provideFavoritesRepository(module, favoritesStorageProvider.get());
  }

  public static ResultsMapModule_ProvideFavoritesRepositoryFactory create(ResultsMapModule module,
      Provider<FavoritesStorage> favoritesStorageProvider) {
    return new ResultsMapModule_ProvideFavoritesRepositoryFactory(module, favoritesStorageProvider);
  }

  /**
   * Static, so a caller holding a module and a storage can build the repository without a factory
   * object.
   */
  public static FavoritesRepository provideFavoritesRepository(ResultsMapModule instance,
      FavoritesStorage favoritesStorage) {
    return Preconditions.checkNotNull(instance.provideFavoritesRepository(favoritesStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
