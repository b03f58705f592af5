/*
 * Builds a DistanceTargetPickerRouter from the app router and the picker's open source. get reads
 * both providers on each call and returns a new router; create wraps the providers, and
 * newInstance takes ready values.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerRouter_Factory implements Factory<DistanceTargetPickerRouter> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  public DistanceTargetPickerRouter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    this.appRouterProvider = appRouterProvider;
    this.openSourceProvider = openSourceProvider;
  }

  @Override
  public DistanceTargetPickerRouter get() {
    return new DistanceTargetPickerRouter(appRouterProvider.get(), openSourceProvider.get());
  }

  public static DistanceTargetPickerRouter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    return new DistanceTargetPickerRouter_Factory(appRouterProvider, openSourceProvider);
  }

  public static DistanceTargetPickerRouter newInstance(
      AppRouter appRouter,
      DistanceTargetPickerOpenSource openSource) {
    return new DistanceTargetPickerRouter(appRouter, openSource);
  }
}
