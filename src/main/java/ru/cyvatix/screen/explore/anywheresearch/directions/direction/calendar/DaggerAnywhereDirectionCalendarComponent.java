/*
 * Implements AnywhereDirectionCalendarComponent by pulling the repository, device data and router
 * from the app component on each getPresenter call and passing them through the module's
 * factories. Nothing is cached, so each presenter gets its own CalendarPricesInteractor. The
 * Builder must be given an AppComponent and falls back to a new module instance.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor;

public final class DaggerAnywhereDirectionCalendarComponent implements AnywhereDirectionCalendarComponent {
  public final AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModule;

  public final AppComponent appComponent;

  private DaggerAnywhereDirectionCalendarComponent(
      AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModuleParam,
      AppComponent appComponentParam) {
    this.anywhereDirectionCalendarModule = anywhereDirectionCalendarModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new interactor on each call from the app component's repository, which must not be
   * null.
   */
  private CalendarPricesInteractor getCalendarPricesInteractor() {
    return AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvideCalendarPricesInteractorFactory.provideCalendarPricesInteractor(anywhereDirectionCalendarModule, Preconditions.checkNotNull(appComponent.calendarPricesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DirectionCalendarPresenter getPresenter() {
    // The router is fetched and null-checked too, so the app component must supply one even though
    // the module's providePresenter does not pass it on.
    return AnywhereDirectionCalendarComponent_AnywhereDirectionCalendarModule_ProvidePresenterFactory.providePresenter(anywhereDirectionCalendarModule, getCalendarPricesInteractor(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder anywhereDirectionCalendarModule(
        AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule anywhereDirectionCalendarModule) {
      // A null module is rejected at once rather than at build.
      this.anywhereDirectionCalendarModule = Preconditions.checkNotNull(anywhereDirectionCalendarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws IllegalStateException when appComponent was never set; the module is optional
     * because it holds no state.
     */
    public AnywhereDirectionCalendarComponent build() {
      if (anywhereDirectionCalendarModule == null) {
        this.anywhereDirectionCalendarModule = new AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnywhereDirectionCalendarComponent(anywhereDirectionCalendarModule, appComponent);
    }
  }
}
