/*
 * Supplies the calendar prices interactor to Dagger. It resolves a CalendarPricesRepository from
 * its provider and hands it to the module's provide method. Instances are wired through create.
 * Each get call asks the repository provider again and calls the module again, keeping nothing
 * between calls.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository;

public final class AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory implements Factory<CalendarPricesInteractor> {
  /**
   * Module whose provideCalendarPricesInteractor does the actual construction; this factory only
   * forwards to it.
   */
  public final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module;

  public final Provider<CalendarPricesRepository> calendarPricesRepositoryProvider;

  public AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesRepository> calendarPricesRepositoryProvider) {
    this.module = module;
    this.calendarPricesRepositoryProvider = calendarPricesRepositoryProvider;
  }

  @Override
  public CalendarPricesInteractor get() {
    // The repository is fetched on every call, so whether it is shared depends only on what its
    // provider does.
    return provideCalendarPricesInteractor(module, calendarPricesRepositoryProvider.get());
  }

  public static AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory create(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      Provider<CalendarPricesRepository> calendarPricesRepositoryProvider) {
    return new AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory(module, calendarPricesRepositoryProvider);
  }

  public static CalendarPricesInteractor provideCalendarPricesInteractor(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule module,
      CalendarPricesRepository repository) {
    // A null result from the module throws a NullPointerException with this message instead of
    // letting null reach the injection site.
    return Preconditions.checkNotNull(
        module.provideCalendarPricesInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
