/*
 * Creates the favourites dependency component from a builder that takes the application, utils and
 * database APIs. Each setter rejects null right away, and build() refuses to finish until all
 * three are set. The component then forwards every request to the API that owns it. Null checks on
 * the results turn a null from a holder into an immediate failure.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.dependencies.navigator.FavoritesFeatureNavigatorImpl;
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Reads each dependency from the holder APIs on every call; the navigator is made anew each time.
 */
@SuppressWarnings("unchecked")
public final class DaggerFavoritesFeatureDependenciesComponent implements FavoritesFeatureDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreDatabaseApi coreDatabaseApi;

  private DaggerFavoritesFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreDatabaseApi coreDatabaseApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppRouter appRouter() {
    // If the holder returns null, checkNotNull throws a NullPointerException with this message
    // here rather than handing null to the feature.
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesFeatureExternalNavigator externalNavigator() {
    // The navigator is built over the same application API that the router comes from, so it opens
    // screens on that API's router.
    return new FavoritesFeatureNavigatorImpl(applicationApi);
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreDatabaseApi coreDatabaseApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      // A null argument fails here at once, so build() only has to catch setters that were never
      // called.
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public FavoritesFeatureDependenciesComponent build() {
      // Throws IllegalStateException naming the class when its setter was not called; the checks
      // run in this order, so a missing application API is reported first.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      return new DaggerFavoritesFeatureDependenciesComponent(applicationApi, coreUtilsApi, coreDatabaseApi);
    }
  }
}
