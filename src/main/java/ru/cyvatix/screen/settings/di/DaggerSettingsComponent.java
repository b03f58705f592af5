/*
 * Builds the settings screen's objects by hand from the app component's getters. The builder takes
 * the app component, and build checks that it was given before wrapping it. Each public getter
 * then constructs a fresh interactor, stats interactor or router, assembling their helpers through
 * the private factory methods below. Every value read from the app component passes a null check
 * that throws with the given message. A null from the app graph therefore fails when an object is
 * built, not later when it is used.
 */
package ru.cyvatix.screen.settings.di;

import dagger.internal.Preconditions;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.settings.SettingsInteractor;
import ru.cyvatix.screen.settings.SettingsRouter;
import ru.cyvatix.screen.settings.SettingsStatsInteractor;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

/**
 * Nothing here is scoped: each getter builds new objects over what the app component shares.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Set once by the constructor and read by every getter.
   */
  public final AppComponent appComponent;

  private DaggerSettingsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives a new SettingsRepository over the app's shared preferences on every call, so each
   * interactor gets its own.
   */
  private SettingsRepository getSettingsRepository() {
    return new SettingsRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the other helpers, this builds nothing: it returns the app component's own instance.
   */
  private CommonSubscriptionsRepository getCommonSubscriptionsRepository() {
    return Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Built from the best-prices manager and the places repository, which are the same ones the app
   * component hands out.
   */
  private WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PersistentCacheInvalidator getPersistentCacheInvalidator() {
    return new PersistentCacheInvalidator(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the stats interactor uses this, built from the application, the app preferences and the
   * build info.
   */
  private GtmManager getGtmManager() {
    return new GtmManager(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SettingsInteractor getSettingsInteractor() {
    // The eleven arguments must follow SettingsInteractor's constructor order. Four come from the
    // helpers above; the rest come straight from the app component.
    return new SettingsInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseRepository(), "Cannot return null from a non-@Nullable component method"), getSettingsRepository(), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getCommonSubscriptionsRepository(), getWidgetSettingsRepository(), getPersistentCacheInvalidator());
  }

  @Override
  public SettingsStatsInteractor getSettingsStatsInteractor() {
    return new SettingsStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), getGtmManager());
  }

  @Override
  public SettingsRouter getSettingsRouter() {
    // The router wraps the app component's router, so settings overlays open in the same
    // navigation as the rest of the app.
    return new SettingsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null is rejected here, at the setter, with a NullPointerException, rather than later at
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SettingsComponent build() {
      // Throws IllegalStateException, naming AppComponent, if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingsComponent(appComponent);
    }
  }
}
