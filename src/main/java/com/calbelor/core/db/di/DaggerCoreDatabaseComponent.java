/*
 * Wires the database component by hand: the builder collects the host's dependencies and a module,
 * and the constructor wraps each module factory in a once-only provider. Both storages take the
 * database from provideDatabaseProvider, so within one component they always share a single
 * database object. Nothing is built at construction. The first storage request creates the
 * database and that storage, and later requests return the cached objects.
 */
package com.calbelor.core.db.di;

import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.db.api.storage.FavoritesStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One database and one of each storage per component, made on first use; the database is opened
 * from the host's application.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreDatabaseComponent implements CoreDatabaseComponent {
  public final CoreDatabaseModule coreDatabaseModule;

  public final CoreDatabaseDependencies coreDatabaseDependencies;

  public Provider<CalbelorDatabase> provideDatabaseProvider;

  public Provider<FavoritesStorage> provideFavoritesStorageProvider;

  public Provider<DestinationHistoryStorage> provideDestinationHistoryStorageProvider;

  private DaggerCoreDatabaseComponent(CoreDatabaseModule coreDatabaseModuleParam,
      CoreDatabaseDependencies coreDatabaseDependenciesParam) {
    this.coreDatabaseModule = coreDatabaseModuleParam;
    this.coreDatabaseDependencies = coreDatabaseDependenciesParam;
    // DoubleCheck caches the first result and synchronizes creation, so concurrent first calls
    // still yield one database.
    this.provideDatabaseProvider = DoubleCheck.provider(new Provider<CalbelorDatabase>() {
      @Override
      public CalbelorDatabase get() {
        // A null application, or a null database from the module, fails here with a
        // NullPointerException carrying the given message rather than later inside a storage.
        return Preconditions.checkNotNull(coreDatabaseModule.provideDatabase(Preconditions.checkNotNull(coreDatabaseDependencies.application(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideFavoritesStorageProvider = DoubleCheck.provider(new Provider<FavoritesStorage>() {
      @Override
      public FavoritesStorage get() {
        // Asking for favorites first also opens the database, since this factory calls
        // provideDatabaseProvider.get(). The five arguments are fetched only once because the
        // result is cached.
        return Preconditions.checkNotNull(coreDatabaseModule.provideFavoritesStorage(Preconditions.checkNotNull(coreDatabaseDependencies.accountApi(), "Cannot return null from a non-@Nullable component method"), provideDatabaseProvider.get(), Preconditions.checkNotNull(coreDatabaseDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreDatabaseDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreDatabaseDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideDestinationHistoryStorageProvider = DoubleCheck.provider(new Provider<DestinationHistoryStorage>() {
      @Override
      public DestinationHistoryStorage get() {
        // Reuses the database created for favorites, or creates it if this storage is requested
        // first.
        return Preconditions.checkNotNull(coreDatabaseModule.provideDestinationHistoryStorage(provideDatabaseProvider.get(), Preconditions.checkNotNull(coreDatabaseDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    // Repeated calls return the same DestinationHistoryStorage for this component.
    return provideDestinationHistoryStorageProvider.get();
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    return provideFavoritesStorageProvider.get();
  }

  public static final class Builder {
    public CoreDatabaseModule coreDatabaseModule;

    public CoreDatabaseDependencies coreDatabaseDependencies;

    private Builder() {
    }

    public Builder coreDatabaseModule(CoreDatabaseModule coreDatabaseModule) {
      // Passing null here throws at once rather than at build.
      this.coreDatabaseModule = Preconditions.checkNotNull(coreDatabaseModule);
      return this;
    }

    public Builder coreDatabaseDependencies(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = Preconditions.checkNotNull(coreDatabaseDependencies);
      return this;
    }

    public CoreDatabaseComponent build() {
      // Without an explicit module, build falls back to a default CoreDatabaseModule, so callers
      // like CoreDatabaseComponent.init may skip it.
      if (coreDatabaseModule == null) {
        this.coreDatabaseModule = new CoreDatabaseModule();
      }
      // Dependencies have no default, so building without them throws IllegalStateException naming
      // CoreDatabaseDependencies.
      Preconditions.checkBuilderRequirement(coreDatabaseDependencies, CoreDatabaseDependencies.class);
      return new DaggerCoreDatabaseComponent(coreDatabaseModule, coreDatabaseDependencies);
    }
  }
}
