/*
 * Builds the DirectionCalendarPresenter for Dagger from three dependencies: a calendar prices
 * interactor, a device data provider and an app router. The get method resolves each provider in
 * that order, then passes the results to the module's providePresenter. The static
 * providePresenter can also be called directly with objects the caller already holds. Nothing is
 * cached here, so each get repeats the lookups and the module call.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;

public final class AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory implements Factory<DirectionCalendarPresenter> {
  public final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module;

  public final Provider<CalendarPricesInteractor> calendarPricesInteractorProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<AppRouter> routerProvider;

  public AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesInteractor> calendarPricesInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppRouter> routerProvider) {
    this.module = module;
    this.calendarPricesInteractorProvider = calendarPricesInteractorProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DirectionCalendarPresenter get() {
    // Providers are called left to right, first the interactor, then device data, then the router,
    // before the module sees any of them. If an earlier provider throws, the later ones are never
    // asked.
    return providePresenter(module, calendarPricesInteractorProvider.get(), deviceDataProvider.get(), routerProvider.get());
  }

  public static AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory create(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesInteractor> calendarPricesInteractorProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppRouter> routerProvider) {
    return new AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory(module, calendarPricesInteractorProvider, deviceDataProvider, routerProvider);
  }

  public static DirectionCalendarPresenter providePresenter(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      CalendarPricesInteractor interactor,
      DeviceDataProvider provider,
      AppRouter router) {
    // The module result is null-checked, so a null presenter throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(interactor, provider, router),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
