/*
 * Implements FavoritesFeatureComponent. Values from FavoritesFeatureDependencies are fetched on
 * each use and null-checked, throwing with the shown message on null. The FavoritesPresenter
 * receives this component itself through an InstanceFactory, so the presenter holds the same graph
 * that made it. City components are inner instances that share the parent's dependencies, each
 * bound to one City.
 */
package com.calbelor.feature.favorites.di;

import com.calbelor.api.model.City;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.feature.favorites.FavoritesPresenter;
import com.calbelor.feature.favorites.city.CityFavoritesComponent;
import com.calbelor.feature.favorites.city.CityFavoritesPresenter;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The repository and the list's presenter are feature scoped, made once per component on first
 * use; each city component gets a new presenter per call.
 */
@SuppressWarnings("unchecked")
public final class DaggerFavoritesFeatureComponent implements FavoritesFeatureComponent {
  private final FavoritesFeatureDependencies favoritesFeatureDependencies;

  /**
   * Returns this component, so the presenter receives its own graph.
   */
  private Provider<FavoritesFeatureComponent> favoritesFeatureComponentProvider;

  /**
   * Wrapped in DoubleCheck, so provideFavoritesRepository runs once and later get() calls return
   * the same repository.
   */
  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  /**
   * Also cached by DoubleCheck, so every presenter() call on one component returns the same
   * FavoritesPresenter.
   */
  private Provider<FavoritesPresenter> favoritesPresenterProvider;

  private DaggerFavoritesFeatureComponent(FavoritesModule favoritesModuleParam,
      FavoritesFeatureDependencies favoritesFeatureDependenciesParam) {
    this.favoritesFeatureDependencies = favoritesFeatureDependenciesParam;
    initialize(favoritesModuleParam, favoritesFeatureDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AppRouter appRouter() {
    return Preconditions.checkNotNull(favoritesFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(favoritesFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private FavoritesStorage favoritesStorage() {
    return Preconditions.checkNotNull(favoritesFeatureDependencies.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FavoritesModule favoritesModuleParam,
      final FavoritesFeatureDependencies favoritesFeatureDependenciesParam) {
    // All three providers are set here before any get() can run; the presenter provider reads the
    // other two lazily on its first get().
    this.favoritesFeatureComponentProvider = InstanceFactory.<FavoritesFeatureComponent>create(this);
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new Provider<FavoritesRepository>() {
      @Override
      public FavoritesRepository get() {
        // A null from the module throws here; favoritesStorage() is queried only when the
        // repository is first made.
        return Preconditions.checkNotNull(favoritesModuleParam.provideFavoritesRepository(favoritesStorage()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.favoritesPresenterProvider = DoubleCheck.provider(new Provider<FavoritesPresenter>() {
      @Override
      public FavoritesPresenter get() {
        // Runs only on the first presenter() call and pulls the cached repository, creating it at
        // that point if this is its first use.
        return new FavoritesPresenter(favoritesFeatureComponentProvider.get(), appRouter(), provideFavoritesRepositoryProvider.get(), rxSchedulers());
      }
    });
  }

  @Override
  public FavoritesPresenter presenter() {
    return favoritesPresenterProvider.get();
  }

  @Override
  public CityFavoritesComponent.Builder cityComponentBuilder() {
    // Each call returns a new builder; city components share nothing but the parent's
    // dependencies.
    return new CityFavoritesComponentBuilder();
  }

  public static final class Builder {
    private FavoritesModule favoritesModule;

    private FavoritesFeatureDependencies favoritesFeatureDependencies;

    private Builder() {
    }

    public Builder favoritesModule(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      return this;
    }

    public Builder favoritesFeatureDependencies(
        FavoritesFeatureDependencies favoritesFeatureDependencies) {
      this.favoritesFeatureDependencies = Preconditions.checkNotNull(favoritesFeatureDependencies);
      return this;
    }

    /**
     * favoritesModule is optional and defaults to a new FavoritesModule. The dependencies are
     * required, and build() throws IllegalStateException without them.
     */
    public FavoritesFeatureComponent build() {
      if (favoritesModule == null) {
        this.favoritesModule = new FavoritesModule();
      }
      Preconditions.checkBuilderRequirement(favoritesFeatureDependencies, FavoritesFeatureDependencies.class);
      return new DaggerFavoritesFeatureComponent(favoritesModule, favoritesFeatureDependencies);
    }
  }

  private final class CityFavoritesComponentBuilder implements CityFavoritesComponent.Builder {
    private City bindCity;

    @Override
    public CityFavoritesComponentBuilder bindCity(City city) {
      // A null city throws immediately.
      this.bindCity = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public CityFavoritesComponent build() {
      // build() throws IllegalStateException when bindCity was not called.
      Preconditions.checkBuilderRequirement(bindCity, City.class);
      return new CityFavoritesComponentImpl(bindCity);
    }
  }

  /**
   * Holds only the city; storage, navigator and schedulers are fetched from the parent's
   * dependencies on every presenter() call.
   */
  private final class CityFavoritesComponentImpl implements CityFavoritesComponent {
    private final City bindCity;

    private CityFavoritesComponentImpl(City bindCityParam) {
      this.bindCity = bindCityParam;
    }

    @Override
    public CityFavoritesPresenter presenter() {
      // No caching: each call builds a new CityFavoritesPresenter for the bound city.
      return new CityFavoritesPresenter(bindCity, favoritesStorage(), Preconditions.checkNotNull(favoritesFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"), rxSchedulers());
    }
  }
}
