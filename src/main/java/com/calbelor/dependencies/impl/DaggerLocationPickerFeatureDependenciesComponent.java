/*
 * Implements LocationPickerFeatureDependenciesComponent from three inputs given to its Builder:
 * the picker's initial data, an RxJava SingleEmitter for the chosen LatLng, and the application
 * API. The initial data and the emitter are returned exactly as bound, while appRouter() asks the
 * application API on each call and null-checks the answer. Every caller of resultEmitter()
 * receives the same emitter, and a SingleEmitter delivers at most one success or error, so the
 * first result sent through it is the one its subscriber sees.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.feature.locationpicker.LocationPickerInitialData;
import com.ixdelia.maps.model.LatLng;
import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import io.reactivex.SingleEmitter;

@SuppressWarnings("unchecked")
public final class DaggerLocationPickerFeatureDependenciesComponent implements LocationPickerFeatureDependenciesComponent {
  public final LocationPickerInitialData bindInitialData;

  public final ApplicationApi applicationApi;

  public final SingleEmitter<LatLng> bindResultEmitter;

  private DaggerLocationPickerFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      LocationPickerInitialData bindInitialDataParam, SingleEmitter<LatLng> bindResultEmitterParam) {
    this.applicationApi = applicationApiParam;
    this.bindInitialData = bindInitialDataParam;
    this.bindResultEmitter = bindResultEmitterParam;
  }

  public static LocationPickerFeatureDependenciesComponent.Builder builder() {
    return new DaggerLocationPickerFeatureDependenciesComponent.Builder();
  }

  @Override
  public LocationPickerInitialData initialData() {
    return bindInitialData;
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SingleEmitter<LatLng> resultEmitter() {
    // Returned without a null check, because the Builder already refused null and build() refused
    // an unset value.
    return bindResultEmitter;
  }

  public static final class Builder implements LocationPickerFeatureDependenciesComponent.Builder {
    public LocationPickerInitialData bindInitialData;

    public ApplicationApi applicationApi;

    public SingleEmitter<LatLng> bindResultEmitter;

    private Builder() {
    }

    @Override
    public DaggerLocationPickerFeatureDependenciesComponent.Builder bindInitialData(
        LocationPickerInitialData initialData) {
      this.bindInitialData = Preconditions.checkNotNull(initialData);
      return this;
    }

    @Override
    public DaggerLocationPickerFeatureDependenciesComponent.Builder bindResultEmitter(
        SingleEmitter<LatLng> resultEmitter) {
      this.bindResultEmitter = Preconditions.checkNotNull(resultEmitter);
      return this;
    }

    @Override
    public DaggerLocationPickerFeatureDependenciesComponent.Builder applicationApi(
        ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public LocationPickerFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(bindInitialData, LocationPickerInitialData.class);
      // The check uses the raw SingleEmitter class, so its failure message names SingleEmitter
      // without the LatLng type argument.
      Preconditions.checkBuilderRequirement(bindResultEmitter, SingleEmitter.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      // The Builder's fields are left set, so a second build() would share the same emitter and
      // initial data.
      return new DaggerLocationPickerFeatureDependenciesComponent(applicationApi, bindInitialData, bindResultEmitter);
    }
  }
}
